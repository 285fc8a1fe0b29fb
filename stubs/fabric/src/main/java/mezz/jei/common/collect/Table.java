// Stand-in for JEI's Table: values by row and column.
package mezz.jei.common.collect;

import java.util.HashMap;
import java.util.Map;

public class Table<R, C, V> {
    private final Map<R, Map<C, V>> rows = new HashMap<>();

    public static <R, C, V> Table<R, C, V> hashBasedTable() {
        return new Table<>();
    }

    public V put(R row, C column, V value) {
        return rows.computeIfAbsent(row, key -> new HashMap<>()).put(column, value);
    }

    public V get(R row, C column) {
        return rows.getOrDefault(row, Map.of()).get(column);
    }
}
