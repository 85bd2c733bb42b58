/*
 * Stores pitch, roll and yaw in degrees, converted from radian inputs and clamped to the range -38
 * to 38. setAngles converts directly, while setScaledAngles also divides the degrees by six before
 * clamping.
 */
package unnamed;

public class RotationAngles {
    private float pitch = 0.0F;
    private float roll = 0.0F;
    private float yaw = 0.0F;

    private float clampDegrees(float radians) {
        // Example: 1 radian is about 57.3 degrees, which clamps to 38; 0.5 radian is about 28.6
        // degrees and is kept. An input of zero is returned as is, without conversion.
        return radians == 0.0F ? radians : Math.max(-38.0F, Math.min(38.0F, (float) Math.toDegrees(radians)));
    }

    private float clampScaledDegrees(float radians) {
        // Example: 1 radian gives 57.3 / 6, about 9.5 degrees. The clamp is reached only past
        // about 3.98 radians, since 38 × 6 = 228 degrees.
        return radians == 0.0F ? radians : Math.max(-38.0F, Math.min(38.0F, (float) Math.toDegrees(radians) / 6.0F));
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + this.pitch + StringDecoder.decode("") + this.roll + StringDecoder.decode("") + this.yaw + "}";
    }

    public float getRoll() {
        return this.roll;
    }

    public float getYaw() {
        return this.yaw;
    }

    public float getPitch() {
        return this.pitch;
    }

    public void setScaledAngles(float pitchRadians, float rollRadians, float yawRadians) {
        this.pitch = this.clampScaledDegrees(pitchRadians);
        this.roll = this.clampScaledDegrees(rollRadians);
        this.yaw = this.clampScaledDegrees(yawRadians);
    }

    public void setAngles(float pitchRadians, float rollRadians, float yawRadians) {
        this.pitch = this.clampDegrees(pitchRadians);
        this.roll = this.clampDegrees(rollRadians);
        this.yaw = this.clampDegrees(yawRadians);
    }
}
