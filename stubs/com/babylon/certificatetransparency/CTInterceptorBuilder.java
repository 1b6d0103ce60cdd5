// Stand-in for the certificate-transparency library, which no registry here serves: the interceptor it builds
// checks nothing and passes every request on (the app's server is plain HTTP here). See README.
package com.babylon.certificatetransparency;

import okhttp3.Interceptor;

public final class CTInterceptorBuilder {
    public Interceptor build() {
        return chain -> chain.proceed(chain.request());
    }
}
