package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/** Where the layers of a gravity (3D) wallpaper come from. */
public final class LayerHost {

    /**
     * The layer images of one wallpaper, layer {@code i} in the file {@code baseName + i}, back (0) to front, each
     * with the depth weight that sets how far it lies behind the screen and how much it moves.
     */
    public static final class LayerSource {
        public final int layerCount;
        public boolean isFlipped;
        private final String baseName;
        private final float[] weights;

        public LayerSource(String baseName, int layerCount, float[] weights) {
            this.baseName = baseName;
            this.layerCount = layerCount;
            // The renderer reads a weight for each of its nine transform slots.
            this.weights = Arrays.copyOf(weights, Math.max(9, weights.length));
        }

        public String getBaseName() {
            return baseName;
        }

        public float[] getWeights() {
            return weights;
        }

        public boolean hasLayer(int index) {
            return index < layerCount && new File(baseName + index).isFile();
        }

        public byte[] getLayerBytes(int index) {
            return load(baseName + index);
        }

        /** The bytes of a layer file, or null when it can't be read. */
        public static byte[] load(String path) {
            File file = new File(path);
            if (!file.isFile()) {
                return null;
            }
            byte[] bytes = new byte[(int) file.length()];
            try (InputStream in = new FileInputStream(file)) {
                int read = 0;
                while (read < bytes.length) {
                    int n = in.read(bytes, read, bytes.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
                return bytes;
            } catch (IOException e) {
                return null;
            }
        }

        public static byte[] loadAsset(String path) {
            return load(path);
        }
    }
}
