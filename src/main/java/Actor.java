/**
 * Adds four byte flags and a level to Animation, without any behaviour.
 */
public final class Actor extends Animation {
	public byte flagA;
	public byte flagB;
	public byte flagC;
	public byte flagD;
	public int level;
}
