/*
 * Writes RecentSearch objects into an ObjectBox store: the nested factory, handed out by
 * RecentSearch_, makes a cursor per transaction, and put sends the text field through one native
 * collect call, then stores the returned id back on the entity.
 */
package com.jalrino.appsmart.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class RecentSearchCursor extends Cursor<RecentSearch> {
    private static final RecentSearch_.RecentSearchIdGetter ID_GETTER = RecentSearch_.__ID_GETTER;

    private static final int __ID_text = RecentSearch_.text.id;


	@Internal
	static final class Factory implements CursorFactory<RecentSearch> {
        @Override
        public Cursor<RecentSearch> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new RecentSearchCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public RecentSearchCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RecentSearch_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(RecentSearch entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(RecentSearch entity) {
        String text = entity.text;
        // A null text passes property id 0 with its value, the same form used for the unused slots
        // after it.
        int __id1 = text != null ? __ID_text : 0;

        // flags 3: first property and complete put in a single call
        long id = collect313311(cursor, entity.id, 3, __id1,  text,
                0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0);

        // Writing the returned id back keeps the object's id field, which getId reads, in step
        // with the stored record.
        entity.id = id;
        return id;
    }


}
