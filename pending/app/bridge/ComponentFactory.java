/*
 * Creates component instances for a container in one of two modes, chosen by the type code given
 * at construction. With type 0, the target is a version extractor whose selector picks one piece
 * of app or device information to read from the container's Context, and the result is paired with
 * the stored name in a new Advertisement. With any other type, the target is a ComponentSpec whose
 * own factory builds the instance inside a platform trace section named after the stored name.
 */
package app.bridge;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Trace;

import androidx.appcompat.widget.t4_2;

import com.google.firebase.FirebaseCommonRegistrar;

import components.ComponentSpec;
import components.InstanceFactory;

public final class ComponentFactory implements InstanceFactory {
    public final int type;
    public final Object target;
    public final String classNameAtNavigationStart;

    /**
     * The string, type code and target are stored as given; the type decides how create casts the
     * target, so a mismatched pair fails with ClassCastException on the first create.
     */
    public ComponentFactory(String string, int n2, Object object) {
        this.type = n2;
        this.classNameAtNavigationStart = string;
        this.target = object;
    }

    @Override
    public final Object create(t4_2 container) {
        switch (this.type) {
            case 0: {
                VersionExtractor extractor = (VersionExtractor) this.target;
                Context context = (Context) container.a(Context.class);
                String version;
                // The selector read from the extractor chooses the value, and a value that cannot
                // be found is stored as the empty string rather than null.
                switch (((com.google.android.material.internal.f_2) extractor).a) {
                    case 7: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            version = String.valueOf(applicationInfo.targetSdkVersion);
                            break;
                        }
                        version = "";
                        break;
                    }
                    case 8: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        // ApplicationInfo.minSdkVersion exists only from API 24, so on older
                        // platforms this branch yields the empty string even when the info is
                        // present.
                        if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
                            version = String.valueOf(applicationInfo.minSdkVersion);
                            break;
                        }
                        version = "";
                        break;
                    }
                    case 9: {
                        // Device form factor.
                        int sdk = Build.VERSION.SDK_INT;
                        // Features are tested in a fixed order, so a device reporting both
                        // television and watch gives "tv"; the automotive and embedded checks are
                        // skipped below API 23 and 26 respectively.
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            version = "tv";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            version = "watch";
                            break;
                        }
                        if (sdk >= 23 && context.getPackageManager()
                                .hasSystemFeature("android.hardware.type.automotive")) {
                            version = "auto";
                            break;
                        }
                        if (sdk >= 26 && context.getPackageManager()
                                .hasSystemFeature("android.hardware.type.embedded")) {
                            version = "embedded";
                            break;
                        }
                        version = "";
                        break;
                    }
                    default: {
                        // Any selector other than 7, 8 or 9 lands here, and the installer package
                        // name is passed through the registrar helper before use.
                        String installerPackageName = context.getPackageManager()
                                .getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            version = FirebaseCommonRegistrar.a(installerPackageName);
                            break;
                        }
                        version = "";
                        break;
                    }
                }
                return new Advertisement(this.classNameAtNavigationStart, version);
            }
        }
        // Every type other than 0 falls through to here, so the target must be a ComponentSpec.
        ComponentSpec spec = (ComponentSpec) this.target;
        try {
            Trace.beginSection(this.classNameAtNavigationStart);
            Object object = spec.factory.create(container);
            return object;
        }
        finally {
            // Ending the section in finally keeps begin and end paired on this thread even when
            // the spec's factory throws, so later sections are not nested under this one.
            Trace.endSection();
        }
    }
}
