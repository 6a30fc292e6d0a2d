package com.jalrino.appsmart.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class RecentSearch_ implements EntityInfo<RecentSearch> {
	/** Internal DB name */
	public static final String __DB_NAME = "RecentSearch";

	/** Convenient constant that provides the TYPE_ID for entity RecentSearch */
	public static final int __ENTITY_ID = 1;

	/** Convenient constant that provides the DB name "RecentSearch" for entity RecentSearch */
	public static final String __ENTITY_NAME = "RecentSearch";

	/** Convenient constant that provides the CLASS for entity RecentSearch */
	public static final Class<RecentSearch> __ENTITY_CLASS = RecentSearch.class;

	/** Internal cursor class */
	public static final CursorFactory<RecentSearch> __CURSOR_FACTORY = new RecentSearchCursor.Factory();

	/** Internal id getter for the ID property. */
	@Internal
	static final RecentSearchIdGetter __ID_GETTER = new RecentSearchIdGetter();


 /**
  * Ordinal 0, property id 1; the true flag marks this as the id property, and id 1 must equal the
  * id in MyObjectBox.getModel.
  */
 public final static io.objectbox.Property id = new io.objectbox.Property(0, 1, long.class, "id", true,
            "id");

    /**
     * Ordinal 1, property id 2, matching the text property id in MyObjectBox.getModel and
     * __ID_text in the cursor.
     */
    public final static io.objectbox.Property text = new io.objectbox.Property(1, 2, String.class, "text");

    /**
     * Order follows the ordinals, so id stays first and text second.
     */
    public final static io.objectbox.Property[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            text
    };

    public final static io.objectbox.Property __ID_PROPERTY = id;
	
   @Internal
    static final class RecentSearchIdGetter implements IdGetter<RecentSearch> {
        @Override
        public long getId(RecentSearch object) {
            // Reads the field directly; for a new object this is the value before put assigns an
            // id.
            return object.id;
        }
    }
	/** Internal static instance of the RecentSearch_ class. */
public static final RecentSearch_ __INSTANCE = new RecentSearch_();
	 @Override
    public Class<RecentSearch> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<RecentSearch> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<RecentSearch> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
}
