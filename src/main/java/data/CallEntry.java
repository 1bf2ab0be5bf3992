package data;

/** One call of CallDatabase, with the row layout it is shown in. */
public final class CallEntry {

    public final String number;

    public final long time;

    public final boolean blocked;

    public final int layout;

    public CallEntry(String number, long time, boolean blocked, int layout) {
        this.number = number;
        this.time = time;
        this.blocked = blocked;
        this.layout = layout;
    }

}
