/*
 * Holds four float components in one fixed array, where values[0] to values[3] are read and
 * written as x, y, z and w.
 */
package unnamed;

public class Vector4 {
  /**
   * The array is final but its elements are not, so code holding this array can change the
   * components directly.
   */
  public final float[] values  = {0.0f, 0.0f, 0.0f, 0.0f};


  public Vector4() {
    values[0] = 0;
    values[1] = 0;
    values[2] = 0;
    values[3] = 0;
  }

  @Override
  public String toString() {
    // Joins the four components in x, y, z, w order, each after a decoded string.
    return StringDecoder.decode("YQ8=") + values[0] + StringDecoder.decode("GWwI") + values[1] + StringDecoder.decode("GW8I")
        + values[2] + StringDecoder.decode("GWII") + values[3];
  }

  public float getX() {
    return values[0];
  }

  public void setX(float x) {
    values[0] = x;
  }

  public float getY() {
    return values[1];
  }

  public void setY(float y) {
    values[1] = y;
  }

  public float getZ() {
    return values[2];
  }

  public void setZ(float z) {
    values[2] = z;
  }

  public float getW() {
    return values[3];
  }

  public void setW(float w) {
    values[3] = w;
  }
}
