// Replacement for ObjectBox (in-memory store): the base of generated cursors; a put only settles the id.
package io.objectbox;

public abstract class Cursor<T> {
    protected final long cursor;
    private final EntityInfo<T> entityInfo;
    private final BoxStore boxStore;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStore = boxStore;
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    /**
     * Returns the id the object is stored under: a new one for keyIfComplete 0, else keyIfComplete.
     * The values are not copied, as the box keeps the object itself.
     */
    protected long collect313311(long cursor, long keyIfComplete, int flags,
                                 int idStr1, String valueStr1, int idStr2, String valueStr2,
                                 int idStr3, String valueStr3, int idBA1, byte[] valueBA1,
                                 int idLong1, long valueLong1, int idLong2, long valueLong2,
                                 int idLong3, long valueLong3, int idInt1, int valueInt1,
                                 int idInt2, int valueInt2, int idInt3, int valueInt3,
                                 int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        return boxStore.boxFor(entityInfo.getEntityClass()).idFor(keyIfComplete);
    }
}
