/*
 * Holds one watchlist entry and lets it move between screens as a parcel. The entry has primary
 * and secondary RICs, a section order, long and short exchange names, a display name, and a rate
 * object attached at runtime. Several accessor pairs share one field. setCode writes the same
 * field as setPrimaryRic, and setPosition the same as setSectionOrder, so either setter changes
 * what all the matching getters return. The parcel format holds six fields in a fixed order.
 */
package com.dortevan.reuters.models.markets;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortevan.reuters.models.TickerTemplate;
import com.dortevan.reuters.viewmodel.market.BaseRateObject;

import java.util.Objects;

/**
 * A row of the watched_ric table: one RIC on the watchlist at its position. code and key are the
 * primary RIC, position is the section order. The rate object holds the latest quote and is never
 * stored.
 */
public class WatchedRic implements Parcelable
{
  private String primaryRic;
  private String secondaryRic;
  private int sectionOrder;
  private String exchangeNameLong;
  private String exchangeNameShort;
  private String name;
  private BaseRateObject rateObject;

  public WatchedRic()
  {
  }

  public WatchedRic(String primaryRic, String secondaryRic, int sectionOrder, String exchangeNameLong,
                    String exchangeNameShort, BaseRateObject rateObject, String name)
  {
    this.primaryRic = primaryRic;
    this.secondaryRic = secondaryRic;
    this.sectionOrder = sectionOrder;
    this.exchangeNameLong = exchangeNameLong;
    this.exchangeNameShort = exchangeNameShort;
    this.rateObject = rateObject;
    this.name = name;
  }

  /**
   * Sets only the primary RIC, name and short exchange name from the ticker. The secondary RIC,
   * long exchange name and rate object stay null, and the section order stays 0.
   */
  public WatchedRic(TickerTemplate ticker)
  {
    this.primaryRic = ticker.symbol;
    this.name = ticker.name;
    this.exchangeNameShort = ticker.getExchange();
  }

  /**
   * Reads in the exact order writeToParcel writes: two strings, the int, then three strings. The
   * rate object is not in the parcel, so it is null after unparcelling.
   */
  protected WatchedRic(Parcel in)
  {
    primaryRic = in.readString();
    secondaryRic = in.readString();
    sectionOrder = in.readInt();
    exchangeNameLong = in.readString();
    exchangeNameShort = in.readString();
    name = in.readString();
  }

  public String getPrimaryRic()
  {
    return primaryRic;
  }

  public void setPrimaryRic(String primaryRic)
  {
    this.primaryRic = primaryRic;
  }

  public String getSecondaryRic()
  {
    return secondaryRic;
  }

  public void setSecondaryRic(String secondaryRic)
  {
    this.secondaryRic = secondaryRic;
  }

  public int getSectionOrder()
  {
    return sectionOrder;
  }

  public void setSectionOrder(int sectionOrder)
  {
    this.sectionOrder = sectionOrder;
  }

  public String getExchangeNameLong()
  {
    return exchangeNameLong;
  }

  public void setExchangeNameLong(String exchangeNameLong)
  {
    this.exchangeNameLong = exchangeNameLong;
  }

  public String getExchangeNameShort()
  {
    return exchangeNameShort;
  }

  public void setExchangeNameShort(String exchangeNameShort)
  {
    this.exchangeNameShort = exchangeNameShort;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public BaseRateObject getRateObject()
  {
    return rateObject;
  }

  public void setRateObject(BaseRateObject rateObject)
  {
    this.rateObject = rateObject;
  }

  public String getCode()
  {
    return primaryRic;
  }

  public void setCode(String code)
  {
    this.primaryRic = code;
  }

  public int getPosition()
  {
    return sectionOrder;
  }

  public void setPosition(int position)
  {
    this.sectionOrder = position;
  }

  // The primary RIC is the row's key.
  public String getId()
  {
    return primaryRic;
  }

  // The rate maps are keyed by RIC.
  public String getKey()
  {
    return primaryRic;
  }

  public String getSymbol()
  {
    return primaryRic;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    // Any change to this order, or any added field, needs the same change in the Parcel
    // constructor. Otherwise the values read back are shifted into the wrong fields.
    dest.writeString(primaryRic);
    dest.writeString(secondaryRic);
    dest.writeInt(sectionOrder);
    dest.writeString(exchangeNameLong);
    dest.writeString(exchangeNameShort);
    dest.writeString(name);
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  public static final Creator<WatchedRic> CREATOR = new Creator<WatchedRic>()
  {
    @Override
    public WatchedRic createFromParcel(Parcel in)
    {
      return new WatchedRic(in);
    }

    @Override
    public WatchedRic[] newArray(int size)
    {
      return new WatchedRic[size];
    }
  };

  // Rows are the same RIC when their symbols are, whichever object holds it (a detail page gets a
  // parcelled copy of the watchlist's row).
  @Override
  public boolean equals(Object o)
  {
    // Only the primary RIC is compared. Two rows with the same RIC but different positions, names
    // or rates are equal, and two rows with null RICs are equal too.
    return o instanceof WatchedRic && Objects.equals(primaryRic, ((WatchedRic) o).primaryRic);
  }

  @Override
  public int hashCode()
  {
    // Hashes the same field that equals compares, so rows that are equal by RIC get the same hash.
    // A null RIC hashes to 0.
    return Objects.hashCode(primaryRic);
  }

  @Override
  public String toString()
  {
    return "WatchedRic(" + primaryRic + ", position=" + sectionOrder + ")";
  }
}
