/*
 * Keeps a bandwidth, modulation and mode value next to the base frontend settings and transfers
 * them through Android Parcels. The nested Builder gathers values that default to 0 and passes
 * them to a private constructor that sets the base type code, standard 0 and the frequency.
 * writeToParcel, readFromParcel and the parcel constructors agree on one int sequence: type,
 * standard, frequency, bandwidth, modulation, mode.
 */
package com.ralsadex.dtv.frontend;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TIsdbtFrontendSettings extends TFrontendSettings {
  /**
   * Each nonzero mode value is a distinct power of two, and 0 is the value a builder leaves when
   * setMode is never called.
   */
  public static final int MODE_1 = 2;
  public static final int MODE_2 = 4;
  public static final int MODE_3 = 8;
  public static final int MODE_AUTO = 1;
  public static final int MODE_UNDEFINED = 0;
  public static final Parcelable.Creator<TFrontendSettings> CREATOR = new Parcelable.Creator<TFrontendSettings>() {
    public TFrontendSettings createFromParcel(Parcel source) {
      return new TIsdbtFrontendSettings(source);
    }

    public TFrontendSettings[] newArray(int size) {
      return new TIsdbtFrontendSettings[size];
    }
  };
  static final String TAG = "IsdbtFrontendSettings";
  public int mBandwidth;
  public int mMode;
  public int mModulation;

  /**
   * Source-retention marker, so it is dropped at compile time, and nothing here checks that an int
   * passed to setMode is one of the MODE constants.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface Mode {
  }

  @NonNull
  public static Builder builder() {
    return new Builder();
  }

  public int getBandwidth() {
    return this.mBandwidth;
  }

  public int getMode() {
    return this.mMode;
  }

  public int getModulation() {
    return this.mModulation;
  }

  public static class Builder {
    private int mBandwidth;
    private int mFrequence;
    private int mMode;
    private int mModulation;

    public Builder setFrequence(int frequence) {
      this.mFrequence = frequence;
      return this;
    }

    public Builder setBandwidth(int bandwidth) {
      this.mBandwidth = bandwidth;
      return this;
    }

    public Builder setModulation(int modulation) {
      this.mModulation = modulation;
      return this;
    }

    public Builder setMode(int mode) {
      this.mMode = mode;
      return this;
    }

    @NonNull
    public TIsdbtFrontendSettings build() {
      // Arguments follow the constructor's order of frequency, bandwidth, modulation, mode; for
      // example, setFrequence(f).setMode(MODE_AUTO) gives bandwidth 0, modulation 0 and mode 1.
      return new TIsdbtFrontendSettings(this.mFrequence, this.mBandwidth, this.mModulation, this.mMode);
    }
  }

  @Override // com.ralsadex.dtv.frontend.TFrontendSettings
  public void readFromParcel(Parcel in) {
    this.mFrontendType = in.readInt();
    this.mStandard = in.readInt();
    this.mFrequency = in.readInt();
    this.mBandwidth = in.readInt();
    this.mModulation = in.readInt();
    this.mMode = in.readInt();
  }

  @NonNull
  public String toString() {
    return "TIsdbtFrontendSettings{mBandwidth=" + this.mBandwidth + ", mModulation=" + this.mModulation + ", mMode=" + this.mMode + ", mFrontendType=" + this.mFrontendType + ", mStandard=" + this.mStandard + ", mFrequency=" + this.mFrequency + '}';
  }

  /**
   * flags is ignored; mode is written last, so it is also the last int every reader takes.
   */
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.mFrontendType);
    dest.writeInt(this.mStandard);
    dest.writeInt(this.mFrequency);
    dest.writeInt(this.mBandwidth);
    dest.writeInt(this.mModulation);
    dest.writeInt(this.mMode);
  }

  private TIsdbtFrontendSettings(int freq, int bandwidth, int modulation, int mode) {
    super(10, 0, freq);
    this.mBandwidth = bandwidth;
    this.mModulation = modulation;
    this.mMode = mode;
  }

  protected TIsdbtFrontendSettings(Parcel in) {
    super(in);
    this.mBandwidth = in.readInt();
    this.mModulation = in.readInt();
    this.mMode = in.readInt();
  }

  /**
   * Makes the same three reads as the one-argument parcel constructor, but hands frontendType to
   * the base constructor together with the parcel.
   */
  protected TIsdbtFrontendSettings(Parcel in, int frontendType) {
    super(in, frontendType);
    this.mBandwidth = in.readInt();
    this.mModulation = in.readInt();
    this.mMode = in.readInt();
  }

  public int describeContents() {
    return 0;
  }
}
