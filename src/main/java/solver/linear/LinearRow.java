/*
 * A solver row pairs its variable with a Variables store, which the constructor always builds as
 * an ArrayLinkedVariables tied to this row and the shared Cache.
 */
package solver.linear;

/** A row of the solver: its variable, and the variables with their coefficients. */
public class LinearRow {
  public SolverVariable variable;
  public final Variables variables;

  public LinearRow(Cache cache) {
    variables = new ArrayLinkedVariables(this, cache);
  }

  /**
   * Variable-to-coefficient pairs of one row, read by index below getCurrentSize or looked up by
   * variable.
   */
  public interface Variables {
    int getCurrentSize();

    SolverVariable variableAt(int index);

    float valueAt(int index);

    boolean contains(SolverVariable variable);

    float getValueFor(SolverVariable variable);

    void put(SolverVariable variable, float value);

    void addToValue(SolverVariable variable, float value, boolean removeFromRow);

    float remove(SolverVariable variable, boolean removeFromRow);

    float updateFromRow(LinearRow row, boolean removeFromRow);

    void invert();

    void divideByAmount(float amount);

    void clear();
  }
}
