package app.callback;

/**
 * Something to do later, such as a dialog button's action.
 */
public interface Action {
    void perform();
}
