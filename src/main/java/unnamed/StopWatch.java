package unnamed;

/**
 * 秒表。
 */
public class StopWatch {

	/**
	 * 开始计时的时间。
	 */
	private long startTime;

	/**
	 * 构造函数。
	 */
	public StopWatch() {
		this(true);
	}

	/**
	 * 获取从开始计时到现在的间隔。
	 *
	 * @return 从开始计时到现在的间隔。
	 */
	public long getElapsed() {
		return System.currentTimeMillis() - startTime;
	}

	/**
	 * 获取从开始计时到现在的间隔，并重新计时。
	 *
	 * @return 从开始计时到现在的间隔。
	 */
	public long lap() {
		long t = System.currentTimeMillis();
		long result = t - startTime;
		startTime = t;
		return result;
	}

	public long getStartTime() {
		return startTime;
	}

	/**
	 * 重新开始计时。
	 *
	 * @return 新开始计时的时间。
	 */
	public long start() {
		startTime = System.currentTimeMillis();
		return startTime;
	}

	/**
	 * 构造函数。
	 *
	 * @param isStart 是否立即开始计时。
	 */
	public StopWatch(final boolean isStart) {
		super();
		if (isStart) {
			start();
		}
	}
}
