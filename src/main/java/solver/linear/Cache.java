package solver.linear;

/** The solver's variables, each at the index of its id. */
public class Cache {
  public SolverVariable[] solverVariables = new SolverVariable[32];
}
