/*
 * Builds an ObjectBox store builder from a binary model of one entity, RecentSearch, with an id
 * and a text property, and registers that entity's info object so the store can map objects to
 * records.
 */
package com.jalrino.appsmart.objectbox;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(RecentSearch_.__INSTANCE);
		return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(1, 3788215723026310215L);
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("RecentSearch");
        // The entity id 1 and property ids 1 and 2 here must match RecentSearch_, whose ids the
        // cursor writes with.
        entityBuilder.id(1, 3788215723026310215L).lastPropertyId(2, 8281440530101036828L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7520233013707510377L).flags(1 | 4);
        entityBuilder.property("text", 9).id(2, 8281440530101036828L);
        entityBuilder.entityDone();

        return modelBuilder.build();
    }
}
