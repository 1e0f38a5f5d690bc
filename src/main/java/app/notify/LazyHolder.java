/*
 * Builds a LazyHolder and its LazyInner on the first get() call, and returns the stored LazyInner
 * on later calls.
 */
package app.notify;

public class LazyHolder{

    public static LazyHolder instance;
    public static final Object LOCK = new Object();
    public static LazyInner holder;

    /**
     *
     * @return 지연 생성된 LazyInner 싱글톤
     */
    public static LazyInner get(){
            if (instance == null)
                instance = new LazyHolder();
            // LazyInner is an inner class, so it needs the outer instance created on the line
            // before.
            if (holder == null) holder = instance.new LazyInner();
            return holder;
    }

    public class LazyInner{
        private LazyInner(){}
    }
}
