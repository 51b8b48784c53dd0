package f5;

/** The message detail screen; its presenter e5.m_2 calls nothing on it. */
public interface m_2 {
}
