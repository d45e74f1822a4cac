/**
 * Animation subclass adding timing, repeat, key-time and speed fields.
 */
public final class TimedAnimation extends Animation {
	public int duration;
	public int startTime;
	public int repeatCount;
	public int[] keyTimes;
	public int speed;
	public int delayTicks;
}
