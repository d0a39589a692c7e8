/*
 * Contract that exposes a list of cd.b_2 interceptors and adds one more.
 */
package app.http.auth;

import java.util.List;

public interface AuthInterceptorHolder {

    List<cd.b_2> getInterceptors();

    void addInterceptor(final cd.b_2 interceptor);
}
