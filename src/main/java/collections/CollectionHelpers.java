package collections;

/** Base of the collection helper classes. */
public class CollectionHelpers {
}
