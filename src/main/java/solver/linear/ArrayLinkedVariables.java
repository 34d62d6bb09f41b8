/*
 * Stores one row's coefficients as a singly linked list threaded through three parallel arrays:
 * variableIds, values and nextIndices. Entries are reached from head by following nextIndices, and
 * each traversal stops at -1 or after size nodes. addToValue and put insert a new entry after the
 * last visited node with a smaller id, which keeps the list ordered by id. Slots are handed out by
 * advancing tail until the arrays fill. After that, freed slots are reused, and the arrays double
 * when none is left. Each insertion bumps the variable's usageCount and calls addToRow; each
 * unlink reverses both.
 */
package solver.linear;

import java.util.Arrays;

/**
 * A data structure holding variables and values of a row inside a linked list.
 * The linked list is implemented inside arrays.
 */
public class ArrayLinkedVariables implements LinearRow.Variables {
  /**
   * Row passed to addToRow and removeFromRow so each variable knows which rows reference it.
   */
  public final LinearRow row;
  /**
   * Maps stored ids back to SolverVariable objects through solverVariables, for clear, toString
   * and variableAt.
   */
  public final Cache cache;
  /**
   * Number of linked entries; every loop also counts against it, so stale nextIndices never extend
   * a walk.
   */
  public int size = 0;
  /**
   * Highest slot handed out so far, or -1 when none. Once isFull is set, it instead holds the most
   * recently freed slot.
   */
  public int tail = -1;
  /**
   * Set when tail reaches the array end, which switches slot choice from advancing tail to reusing
   * freed slots.
   */
  public boolean isFull = false;
  /**
   * Shared length of the three arrays, doubled on growth (8, 16, 32).
   */
  public int capacity = 8;
  public int[] variableIds = new int[capacity];
  public float[] values = new float[capacity];
  /**
   * nextIndices[i] is the slot of the node after slot i, or -1 at the end of the list.
   */
  public int[] nextIndices = new int[capacity];
  /**
   * Slot of the first node, or -1 when the list is empty.
   */
  public int head = -1;

  public ArrayLinkedVariables(LinearRow row, Cache cache) {
    this.row = row;
    this.cache = cache;
  }

  @Override
  public final void clear() {
    // Detaches every linked variable from the row, then resets the list. Slot contents are left in
    // place and are overwritten from slot 0 on the next insert.
    for (int current = head, counter = 0;
         current != -1 && counter < size;
         current = nextIndices[current], counter++) {
      SolverVariable variable = cache.solverVariables[variableIds[current]];
      // A cache entry may be null for a stored id; such entries are skipped rather than detached.
      if (variable != null) {
        variable.removeFromRow(row);
      }
    }
    head = -1;
    tail = -1;
    isFull = false;
    size = 0;
  }

  @Override
  public void invert() {
    for (int current = head, counter = 0;
         current != -1 && counter < size;
         current = nextIndices[current], counter++) {
      values[current] *= -1;
    }
  }

  @Override
  public void divideByAmount(float amount) {
    for (int current = head, counter = 0;
         current != -1 && counter < size;
         current = nextIndices[current], counter++) {
      // A zero amount turns every coefficient infinite or NaN by float rules.
      values[current] /= amount;
    }
  }

  /**
   * Adds value to the variable's coefficient, inserting the variable if absent. When the sum
   * cancels to near zero, the entry is unlinked.
   */
  @Override
  public void addToValue(SolverVariable variable, float value, boolean removeFromRow) {
    // Increments smaller than 0.001 in magnitude are ignored, e.g. 0.0005 changes nothing.
    if (value > -0.001f && value < 0.001f) {
      return;
    }
    int prev = -1;
    // An empty list always restarts at slot 0, since size 0 means every slot is free.
    if (head == -1) {
      head = 0;
      values[head] = value;
      variableIds[head] = variable.id;
      nextIndices[head] = -1;
      variable.usageCount++;
      variable.addToRow(row);
      size++;
      if (!isFull) {
        tail++;
        if (tail >= variableIds.length) {
          isFull = true;
          tail = variableIds.length - 1;
        }
      }
      return;
    }
    for (int current = head, counter = 0; current != -1 && counter < size;
         current = nextIndices[current], counter++) {

      if (variableIds[current] == variable.id) {
        values[current] += value;
        // Snaps near-cancellations to zero, e.g. 1.0 plus -0.9995 gives 0.0005, which becomes 0
        // and is unlinked below.
        if (values[current] > -0.001f && values[current] < 0.001f) {
          values[current] = 0;
        }
        if (values[current] == 0.0f) {
          // Unlinking through prev relies on id order, so the last smaller-id node is the direct
          // predecessor.
          if (current == head) {
            head = nextIndices[current];
          } else {
            nextIndices[prev] = nextIndices[current];
          }
          if (removeFromRow) {
            variable.removeFromRow(row);
          }
          // When full, the freed slot is remembered in tail so the next insert can take it.
          if (isFull) {
            tail = current;
          }
          variable.usageCount--;
          size--;
        }
        return;
      }
      if (variableIds[current] < variable.id) {
        prev = current;
      }
    }
    // Reuse the slot freed last once the arrays have been filled, otherwise take the next one.
    int availableIndex = tail + 1;
    // Reuses tail only if it is marked free with -1; otherwise it signals that no remembered slot
    // exists.
    if (isFull) {
      availableIndex = variableIds[tail] != -1 ? variableIds.length : tail;
    }
    // Scans for the first slot marked -1, but only when size shows a slot must be free.
    if (availableIndex >= variableIds.length && size < variableIds.length) {
      for (int i = 0; i < variableIds.length; i++) {
        if (variableIds[i] == -1) {
          availableIndex = i;
          break;
        }
      }
    }
    // Grows by doubling. With capacity 8, the new entry goes to slot 8, and tail is set to 7 so
    // the tail++ below lands on 8.
    if (availableIndex >= variableIds.length) {
      availableIndex = variableIds.length;
      capacity *= 2;
      this.isFull = false;
      this.tail = availableIndex - 1;
      this.values = Arrays.copyOf(values, capacity);
      this.variableIds = Arrays.copyOf(variableIds, capacity);
      this.nextIndices = Arrays.copyOf(nextIndices, capacity);
    }
    int current = availableIndex;
    variableIds[current] = variable.id;
    values[current] = value;
    // Links the new node after prev, or makes it the head when no smaller id was seen.
    if (prev != -1) {
      nextIndices[current] = nextIndices[prev];
      nextIndices[prev] = current;
    } else {
      nextIndices[current] = head;
      head = current;
    }
    variable.usageCount++;
    variable.addToRow(row);
    size++;
    // Advances tail only while slots are handed out sequentially, and flips to reuse mode at the
    // array end.
    if (!isFull) {
      tail++;
    }
    if (tail >= variableIds.length) {
      isFull = true;
      tail = variableIds.length - 1;
    }
  }

  /**
   * Unlinks the variable and returns its coefficient, or 0 when the variable is absent. Here
   * previous tracks every visited node, so it is always the direct predecessor.
   */
  @Override
  public final float remove(SolverVariable variable, boolean removeFromRow) {
    int previous = -1;

    if (head == -1) {
      return 0;
    }
    for (int current = head, counter = 0;
         current != -1 && counter < size;
         previous = current, current = nextIndices[current], counter++) {
      if (variableIds[current] == variable.id) {
        if (current == head) {
          head = nextIndices[current];
        } else {
          nextIndices[previous] = nextIndices[current];
        }

        if (removeFromRow) {
          variable.removeFromRow(row);
        }
        variable.usageCount--;
        size--;
        // Marks the slot free so the scans in addToValue and put can reuse it.
        variableIds[current] = -1;
        if (isFull) {
          tail = current;
        }
        // The unlinked slot still holds the coefficient, so it can be returned after unlinking.
        return values[current];
      }
    }
    return 0;
  }

  /**
   * Substitutes sourceRow's definition of its variable. Take coefficient c, remove the variable,
   * then add c times each of the source's terms. For example, 2x with source {y:3, z:-1} adds 6y
   * and -2z. The method returns c.
   */
  @Override
  public float updateFromRow(LinearRow sourceRow, boolean removeFromRow) {
    float value = (getValueFor(sourceRow.variable));
    remove(sourceRow.variable, removeFromRow);
    LinearRow.Variables variables = sourceRow.variables;
    // Reads the source size once, before the additions below change this row.
    int size = variables.getCurrentSize();
    for (int i = 0; i < size; i++) {
      SolverVariable v = variables.variableAt(i);
      float amount = variables.getValueFor(v);
      addToValue(v, amount * value, removeFromRow);
    }
    return (value);
  }

  @Override
  public boolean contains(SolverVariable variable) {
    if (head == -1) {
      return false;
    }
    for (int current = head, counter = 0; current != -1 && counter < size;
         current = nextIndices[current], counter++) {
      if (variableIds[current] == variable.id) {
        return true;
      }
    }
    return false;
  }

  /**
   * Sets the coefficient exactly, with no near-zero snapping. An existing entry is overwritten
   * without touching usageCount or addToRow.
   */
  @Override
  public final void put(SolverVariable element, float value) {
    // Only an exact zero removes the entry; tiny nonzero values are stored.
    if (value == 0) {
      remove(element, true);
      return;
    }
    int prev = -1;
    if (head == -1) {
      head = 0;
      values[head] = value;
      variableIds[head] = element.id;
      nextIndices[head] = -1;
      element.usageCount++;
      element.addToRow(row);
      size++;
      if (!isFull) {
        tail++;
        if (tail >= variableIds.length) {
          isFull = true;
          tail = variableIds.length - 1;
        }
      }
      return;
    }
    for (int current = head, counter = 0; current != -1 && counter < size;
         current = nextIndices[current], counter++) {
      if (variableIds[current] == element.id) {
        values[current] = value;
        return;
      }
      if (variableIds[current] < element.id) {
        prev = current;
      }
    }
    int availableIndex = tail + 1;
    if (isFull) {
      availableIndex = variableIds[tail] != -1 ? variableIds.length : tail;
    }
    if (availableIndex >= variableIds.length && size < variableIds.length) {
      for (int i = 0; i < variableIds.length; i++) {
        if (variableIds[i] == -1) {
          availableIndex = i;
          break;
        }
      }
    }
    if (availableIndex >= variableIds.length) {
      availableIndex = variableIds.length;
      capacity *= 2;
      this.isFull = false;
      this.tail = availableIndex - 1;
      this.values = Arrays.copyOf(values, capacity);
      this.variableIds = Arrays.copyOf(variableIds, capacity);
      this.nextIndices = Arrays.copyOf(nextIndices, capacity);
    }
    int current = availableIndex;
    variableIds[current] = element.id;
    values[current] = value;
    if (prev != -1) {
      nextIndices[current] = nextIndices[prev];
      nextIndices[prev] = current;
    } else {
      nextIndices[current] = head;
      head = current;
    }
    element.usageCount++;
    element.addToRow(row);
    size++;
    if (!isFull) {
      tail++;
    }
    // Also enters reuse mode as soon as every slot holds a live entry.
    if (size >= variableIds.length) {
      isFull = true;
    }
    if (tail >= variableIds.length) {
      isFull = true;
      tail = variableIds.length - 1;
    }
  }

  @Override
  public int getCurrentSize() {
    return size;
  }

  /**
   * Renders each entry in list order as " -> value : variable".
   */
  @Override
  public String toString() {
    String result = "";
    for (int current = head, counter = 0; current != -1 && counter < size;
         current = nextIndices[current], counter++) {
      result += " -> ";
      result += values[current] + " : ";
      result += cache.solverVariables[variableIds[current]];
    }
    return result;
  }

  /**
   * The index counts list positions from head, not array slots. Lookup walks index nodes, and the
   * method returns null past the end.
   */
  @Override
  public SolverVariable variableAt(int index) {
    for (int current = head, counter = 0; current != -1 && counter < size;
         current = nextIndices[current], counter++) {
      if (counter == index) {
        return cache.solverVariables[variableIds[current]];
      }
    }
    return null;
  }

  /**
   * Returns 0 past the end, the same as a stored zero.
   */
  @Override
  public float valueAt(int index) {
    for (int current = head, counter = 0; current != -1 && counter < size;
         current = nextIndices[current], counter++) {
      if (counter == index) {
        return values[current];
      }
    }
    return 0;
  }

  /**
   * An absent variable yields 0, indistinguishable from a zero coefficient.
   */
  @Override
  public final float getValueFor(SolverVariable variable) {
    for (int current = head, counter = 0; current != -1 && counter < size;
         current = nextIndices[current], counter++) {
      if (variableIds[current] == variable.id) {
        return values[current];
      }
    }
    return 0;
  }
}
