package unnamed;

import android.provider.Settings;

import com.pelverex.fitnessheartrate.ServiceProcess;

/**
 * Holds the service the analyzer runs in. Creating one also takes the device id from the
 * service's content resolver.
 */
public abstract class AnalyzerBase {
    public ServiceProcess service;

    public AnalyzerBase(ServiceProcess service) {
        this.service = service;
        DeviceIdentity.deviceId = Settings.Secure.getString(service.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
