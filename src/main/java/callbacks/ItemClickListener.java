/*
 * Reports a tap on a list row by its data position.
 */
package callbacks;

public interface ItemClickListener {
    void onItemClick(int position);
}
