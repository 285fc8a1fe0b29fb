// Stand-in for Fabric API's Storage: something resources can be inserted into and extracted from, within a transaction.
package net.fabricmc.fabric.api.transfer.v1.storage;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

public interface Storage<T> {
    long insert(T resource, long maxAmount, TransactionContext transaction);

    long extract(T resource, long maxAmount, TransactionContext transaction);

    Iterable<StorageView<T>> nonEmptyViews();
}
