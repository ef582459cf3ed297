/*
 * Declares a callback that receives an element together with a RangeSource.
 */
package app.addon;

public interface RangeVisitor<T> {

    void visit(T element, RangeSource rangeSource);
}
