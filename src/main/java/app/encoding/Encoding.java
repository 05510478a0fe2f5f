/*
 * Value type naming an encoding: two instances are equal exactly when their names are equal, and
 * hash and string forms derive only from the name.
 */
package app.encoding;

import java.util.Objects;

/**
 *  Encoding class.
 */
public final class Encoding {
    public final String name;

    public Encoding(String name) {
        // A null name throws NullPointerException with the message "name is null".
        this.name = Objects.requireNonNull(name, "name is null");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Encoding)) {
            return false;
        }
        return name.equals((((Encoding) obj).name));
    }

    @Override
    public int hashCode() {
        // Uses only the name, so it stays consistent with equals.
        return (1 * 1000003) ^ name.hashCode();
    }

    @Override
    public String toString() {
        // For the name "utf-8" this yields Encoding{name="utf-8"}.
        StringBuilder sb = new StringBuilder();
        sb.append("Encoding{name=\"");
        sb.append(name);
        sb.append("\"}");
        return sb.toString();
    }
}
