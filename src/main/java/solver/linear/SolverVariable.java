package solver.linear;

import java.util.ArrayList;
import java.util.List;

public class SolverVariable {
  public final int id;
  /** How many row entries hold this variable. */
  public int usageCount = 0;
  /** The rows this variable stands in, each once. */
  public final List<LinearRow> rows = new ArrayList<>();

  public SolverVariable(int id) {
    this.id = id;
  }

  public void addToRow(LinearRow row) {
    if (!rows.contains(row)) {
      rows.add(row);
    }
  }

  public void removeFromRow(LinearRow row) {
    rows.remove(row);
  }

  @Override
  public String toString() {
    return "v" + id;
  }
}
