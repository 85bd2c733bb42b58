/*
 * Samples indexes by weight using the alias method. The constructor spends O(n) building a
 * threshold and an alias for each column, and sample then needs only one uniform column pick and
 * one biased coin. The weights are not normalized; each is compared against the mean 1/n.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Random;

public final class WeightedRandomSampler {
    public WeightedRandomSampler(List<Double> probabilities) {
        this(probabilities, new Random());
    }

    public WeightedRandomSampler(List<Double> probabilities, Random random) {
        if (probabilities == null || random == null)
            throw null;

        if (probabilities.size() == 0)
            throw new IllegalArgumentException("Probability vector must be nonempty.");

        this.threshold = new double[probabilities.size()];
        this.aliases = new int[probabilities.size()];
        this.random = random;

        double mean = 1.0 / probabilities.size();
        List<Double> residuals = new ArrayList<>(probabilities);
        Deque<Integer> small = new ArrayDeque<>();
        Deque<Integer> large = new ArrayDeque<>();

        // For example, with [0.5, 0.25, 0.25] and mean 1/3, index 0 goes to large and indexes 1
        // and 2 go to small. Each small index gets a threshold of 0.75 and alias 0, so index 0
        // comes out with probability 1/3 + 2·(1/3·0.25) = 0.5.
        for (int i = 0; i < residuals.size(); i++) {
            if (residuals.get(i) >= mean)
                large.add(i);
            else
                small.add(i);
        }

        while (!small.isEmpty() && !large.isEmpty()) {
            int l = small.removeLast();
            int g = large.removeLast();
            // p·n is the share of column l that keeps l. The rest of the column goes to alias g.
            threshold[l] = residuals.get(l) * residuals.size();
            aliases[l] = g;
            // g fills the gap of mean − p_l in column l, so its residual drops by that amount and
            // it is sorted again.
            residuals.set(g, residuals.get(g) + residuals.get(l) - mean);
            if (residuals.get(g) >= 1.0 / residuals.size()) {
                large.add(g);
            } else {
                small.add(g);
            }
        }

        // The indexes left over have residuals equal to the mean apart from rounding, so their
        // columns always return themselves and their alias is never read.
        while (!small.isEmpty())
            threshold[small.removeLast()] = 1.0;
        while (!large.isEmpty())
            threshold[large.removeLast()] = 1.0;
    }

    public int sample() {
        int column = random.nextInt(threshold.length);
        boolean coinToss = random.nextDouble() < threshold[column];
        return coinToss ? column : aliases[column];
    }

    private final double[] threshold;
    private final int[] aliases;
    private final Random random;
}
