/*
 * Declares one method that turns a given object into another object.
 */
package unnamed;

public interface Mapper {
    Object map(Object obj);
}
