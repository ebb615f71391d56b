/*
 * Receives the end of an ad step with item position and action.
 */
package callbacks;

public interface AdActionListener {
    void onAdFinished(int position, String type);
}
