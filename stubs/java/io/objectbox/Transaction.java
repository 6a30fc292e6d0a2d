// Replacement for ObjectBox (in-memory store): the store keeps no transactions; cursors are given none.
package io.objectbox;

public class Transaction {
    private Transaction() {
    }
}
