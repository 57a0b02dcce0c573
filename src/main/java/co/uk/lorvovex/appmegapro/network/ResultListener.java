/*
 * A callback that receives one fetched result as an Object, which may be null when the fetch
 * failed.
 */
package co.uk.lorvovex.appmegapro.network;

public interface ResultListener {

    void onResult(Object resultado);

}
