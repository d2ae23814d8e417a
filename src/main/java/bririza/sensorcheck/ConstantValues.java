package bririza.sensorcheck;

/**
 * ConstantValues class initializes all the common constants values that are used in multiple Classes
 */
public class ConstantValues {
    /**
     * Intent extra key for the sensor display name that the dashboard passes to
     * CurrentSensorActivity.
     */
    public static final String SENSOR = "SENSOR";
}
