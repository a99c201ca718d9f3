/*
 * Single-method callback interface that receives a GraphRequest through onRequest.
 */
package unnamed;

import com.facebook.GraphRequest;

public interface GraphRequestListener {

  void onRequest(GraphRequest request);
}
