// Replacement for ObjectBox (in-memory store): the objects of one entity class, by id.
package io.objectbox;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    private final TreeMap<Long, T> objects = new TreeMap<>();
    private long lastId;

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
    }

    /**
     * Stores the object itself (no copy); the generated cursor sets a new object's id.
     */
    public synchronized long put(T entity) {
        long id = entityInfo.getCursorFactory().createCursor(null, 0, store).put(entity);
        objects.put(id, entity);
        return id;
    }

    synchronized long idFor(long id) {
        if (id == 0) return ++lastId;
        lastId = Math.max(lastId, id);
        return id;
    }

    /**
     * In ascending id order.
     */
    public synchronized List<T> getAll() {
        return new ArrayList<>(objects.values());
    }

    public synchronized long count() {
        return objects.size();
    }

    public synchronized void remove(long id) {
        objects.remove(id);
    }
}
