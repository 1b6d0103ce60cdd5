// Stand-in for the certificate-transparency library's builder function; see CTInterceptorBuilder and README.
package com.babylon.certificatetransparency;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.Interceptor;

public final class CTInterceptorBuilderExtKt {
    private CTInterceptorBuilderExtKt() {
    }

    public static Interceptor certificateTransparencyInterceptor(Function1<? super CTInterceptorBuilder, Unit> init) {
        CTInterceptorBuilder builder = new CTInterceptorBuilder();
        init.invoke(builder);
        return builder.build();
    }
}
