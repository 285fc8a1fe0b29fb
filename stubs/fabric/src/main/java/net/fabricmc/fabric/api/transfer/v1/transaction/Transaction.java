// Stand-in for Fabric API's Transaction: changes that stand on commit and are undone, newest first, on close without one.
package net.fabricmc.fabric.api.transfer.v1.transaction;

import java.util.ArrayDeque;
import java.util.Deque;

public final class Transaction implements TransactionContext, AutoCloseable {
    private final Deque<Runnable> rollbacks = new ArrayDeque<>();

    private Transaction() {}

    public static Transaction openOuter() {
        return new Transaction();
    }

    @Override
    public void addRollback(Runnable rollback) {
        rollbacks.push(rollback);
    }

    public void commit() {
        rollbacks.clear();
    }

    @Override
    public void close() {
        rollbacks.forEach(Runnable::run);
        rollbacks.clear();
    }
}
