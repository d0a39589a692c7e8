/*
 * Declares a one-method contract that maps one Item to another Item.
 */
package filters;

import oh.Item;

public interface Transformer {
    Item apply(Item i);
}
