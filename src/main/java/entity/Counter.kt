/*
 * A counter with its name, colour, value, step, reset value, pin time, sort key and timestamps,
 * handed between screens as a Parcelable and copied with clone. writeToParcel and createFromParcel
 * have to keep the same field order, and dates cross the parcel as epoch milliseconds.
 */
package entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * One named counter, a row of counter_info (fields as CounterDaoImpl binds them).
 * favorite is the pin time in milliseconds, 0 when not pinned.
 */
class Counter(
    var id: Long = 0,
    var name: String? = null,
    var color: Int = 0,
    var counterValue: Int = 0,
    var incrementValue: Int = 1,
    var resetValue: Int = 0,
    var favorite: Long = 0,
    var sort: Long = 0,
    var createAt: Date? = Date(),
    var updateAt: Date? = Date(),
    var etc: String? = null
) : Parcelable, Cloneable {

    fun isFavorite(): Boolean = favorite != 0L

    /**
     * Object.clone makes a shallow copy, so the copy shares the original's Date objects.
     */
    public override fun clone(): Counter = super.clone() as Counter

    override fun toString(): String =
        "Counter(id=$id, name=$name, color=$color, counterValue=$counterValue, incrementValue=$incrementValue, " +
            "resetValue=$resetValue, favorite=$favorite, sort=$sort, createAt=$createAt, updateAt=$updateAt, etc=$etc)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeInt(color)
        parcel.writeInt(counterValue)
        parcel.writeInt(incrementValue)
        parcel.writeInt(resetValue)
        parcel.writeLong(favorite)
        parcel.writeLong(sort)
        // A null date is written as -1 and readDate turns -1 back into null, so a date of exactly
        // -1 ms also comes back as null.
        parcel.writeLong(createAt?.time ?: -1L)
        parcel.writeLong(updateAt?.time ?: -1L)
        parcel.writeString(etc)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Counter> {
        private fun readDate(parcel: Parcel): Date? = parcel.readLong().let { if (it == -1L) null else Date(it) }

        /**
         * Fields are read in the order writeToParcel wrote them, which is also the constructor's
         * parameter order.
         */
        override fun createFromParcel(parcel: Parcel): Counter = Counter(
            parcel.readLong(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
            parcel.readInt(), parcel.readLong(), parcel.readLong(), readDate(parcel), readDate(parcel),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<Counter?> = arrayOfNulls(size)
    }
}
