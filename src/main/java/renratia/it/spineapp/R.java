package renratia.it.spineapp;

public final class R {
    public static final class xml {
        public static final int device_filter=0x7f030000;
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class attr {
    }
}
