/*
 * Exercises the array-backed coefficient list of a linear row against a shared cache, checking
 * ordering by id, dropping of near-zero coefficients, slot reuse and growth, substitution of
 * another row, and scaling and clearing, along with each variable's links back to its rows.
 */
package solver.linear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ArrayLinkedVariablesTest {
  private final Cache cache = new Cache();
  private final LinearRow row = new LinearRow(cache);
  /**
   * The cast lets the tests read the array-backed internals such as variableIds directly.
   */
  private final ArrayLinkedVariables variables = (ArrayLinkedVariables) row.variables;

  private SolverVariable variable(int id) {
    // Stores the new variable in the cache's table at its own id, so tests can fetch it back by
    // id.
    return cache.solverVariables[id] = new SolverVariable(id);
  }

  @Test
  public void keepsEntriesInAscendingIdOrder() {
    variables.addToValue(variable(3), 3f, true);
    variables.put(variable(1), 1f);
    variables.addToValue(variable(2), 2f, true);
    assertEquals(" -> 1.0 : v1 -> 2.0 : v2 -> 3.0 : v3", variables.toString());
    // variableAt and valueAt index by position in id order, so position 1 holds v2.
    assertEquals(cache.solverVariables[2], variables.variableAt(1));
    assertEquals(3f, variables.valueAt(2), 0f);
  }

  @Test
  public void dropsValuesCloseToZero() {
    SolverVariable a = variable(1);
    // A coefficient of 0.0005 counts as zero and is never stored.
    variables.addToValue(a, 0.0005f, true);
    assertFalse(variables.contains(a));
    variables.addToValue(a, 0.5f, true);
    // 0.5 - 0.4995 leaves 0.0005, so the entry is removed and the variable is unlinked from the
    // row.
    variables.addToValue(a, -0.4995f, true);
    assertEquals(0, variables.getCurrentSize());
    assertEquals(0, a.usageCount);
    assertTrue(a.rows.isEmpty());
  }

  @Test
  public void reusesAFreedSlotBeforeGrowing() {
    for (int id = 0; id < 8; id++) {
      variables.put(variable(id), id + 1);
    }
    // remove returns the dropped coefficient: id 3 was stored as 3 + 1 = 4.
    assertEquals(4f, variables.remove(cache.solverVariables[3], true), 0f);
    variables.addToValue(variable(9), 9f, true);
    assertEquals(8, variables.variableIds.length);
    assertEquals(9, variables.variableIds[3]);
    // With no free slot left, the tenth entry doubles the arrays to 16.
    variables.put(variable(10), 10f);
    assertEquals(16, variables.variableIds.length);
    assertEquals(9, variables.getCurrentSize());
    // The order is now ids 0,1,2,4,5,6,7,9,10, so position 8 holds v10.
    assertEquals(10f, variables.valueAt(8), 0f);
  }

  @Test
  public void substitutesAnotherRowForItsVariable() {
    SolverVariable a = variable(1);
    SolverVariable c = variable(3);
    variables.put(a, 2f);
    variables.put(variable(2), 1f);
    LinearRow source = new LinearRow(cache);
    // The source row defines a as 3·v3 + 1·v4.
    source.variable = a;
    source.variables.put(c, 3f);
    source.variables.put(variable(4), 1f);
    // Returns a's old coefficient 2; substituting 2·(3·v3 + v4) adds 6·v3 and 2·v4 in place of a.
    assertEquals(2f, variables.updateFromRow(source, true), 0f);
    assertEquals(" -> 1.0 : v2 -> 6.0 : v3 -> 2.0 : v4", variables.toString());
    assertFalse(a.rows.contains(row));
    // v3 is now linked to both the source row and this row.
    assertEquals(2, c.rows.size());
  }

  @Test
  public void invertsDividesAndClears() {
    SolverVariable a = variable(1);
    variables.put(a, 4f);
    // Negates 4 to -4, which dividing by 2 turns into -2.
    variables.invert();
    variables.divideByAmount(2f);
    assertEquals(-2f, variables.getValueFor(a), 0f);
    variables.clear();
    assertEquals(0, variables.getCurrentSize());
    assertTrue(a.rows.isEmpty());
  }
}
