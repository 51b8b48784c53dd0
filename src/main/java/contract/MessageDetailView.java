package contract;

/** The message detail screen; its presenter MessageDetailPresenter calls nothing on it. */
public interface MessageDetailView {
}
