/*
 * Result type with two fixed shapes: ValidResult carries any int and reports valid, while
 * InvalidResult is a shared singleton that reports -1 and invalid.
 */
package app.support;

/**
 * Outcome carrying a code and a flag.
 */
public abstract class Result {

    public abstract int getValue();

    public abstract boolean isValid();

    public static final class ValidResult extends Result {

        public final int value;

        public ValidResult(int value) {
            this.value = value;
        }

        @Override
        public final int getValue() {
            return value;
        }

        @Override
        public final boolean isValid() {
            return true;
        }
    }

    public static final class InvalidResult extends Result {
        public static final InvalidResult INSTANCE = new InvalidResult();

        @Override
        public final int getValue() {
            // -1 marks the invalid case, so a ValidResult holding -1 can be told apart only
            // through isValid.
            return -1;
        }

        @Override
        public final boolean isValid() {
            return false;
        }
    }
}
