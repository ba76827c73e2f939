/*
 * Reports one ad load: the loaded data, or an error message.
 */
package callback;

public interface AdLoadCallBack<T> {
    void onAdLoad(T data);

    void onAdFail(String error);
}
