/*
 * Callback taking six text values from a submitted form in one call.
 */
package app.callbacks;

public interface FormSubmitListener {
    void submit(String fn, String ln, String no, String nt, String da, String la);
}
