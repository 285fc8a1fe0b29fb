// Stand-in for Fabric API's TransactionContext: the transaction a storage operation takes part in.
package net.fabricmc.fabric.api.transfer.v1.transaction;

public interface TransactionContext {
    /** Undoes a change if the transaction closes without a commit. */
    void addRollback(Runnable rollback);
}
