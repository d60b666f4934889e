/*
 * Declares per-world accessors for a migration flag and two slab IDs, which the mark method sets
 * together.
 */
package com.bean.beanutils.compat.depthsffd;

public interface DepthsMigrationWorldInfo {
    boolean beanutils$isDepthsFfdMigration();

    int beanutils$getDepthsHalfSlabId();

    int beanutils$getDepthsDoubleSlabId();

    void beanutils$markDepthsFfdMigration(int halfSlabId, int doubleSlabId);
}
