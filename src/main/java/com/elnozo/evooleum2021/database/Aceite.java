/*
 * Aceite is a read-only record of one entry, holding descriptive text, location and contact
 * strings, and a long run of int values that can be moved between Android components as a
 * Parcelable. The public constructor fills every field. writeToParcel flattens the fields in a
 * fixed sequence: the first block of strings, then all the ints, then two trailing strings.
 * CREATOR rebuilds an instance through the private Parcel constructor, which reads them back in
 * that same sequence. Static comparators let callers sort lists of entries by a single int field
 * or by the type string.
 */
package com.elnozo.evooleum2021.database;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

public class Aceite implements Parcelable{
    /**
     * All text fields are final and assigned once in a constructor; none are checked, so any may
     * be null, and Parcel.writeString and readString carry null through unchanged.
     */
    private final String id, name, subtitle, points, mouth, nose, desc;
    private final String company, country, prov, den_or, type, container, prod, recol, image, distinction, almazara;
    private final String address, lat, lng, mail, tel, web;
    /**
     * Int fields are stored exactly as passed, with no range check; five of them feed the
     * subtraction-based comparators at the end of the class.
     */
    private final int absoluto, packaging, top10, top100, ecoprod, monovarietal, coupage, f_verde, f_maduro,
                        delpais, temprana, paisaje, eco, biodinamico, tradicional, intensiva, superintensiva,
                        integrada, oro, plata, bronce, kosher, halal, oleoturismo, p_blanco, p_azul, carnes,
                        aves, ensaladas, verduras, pan, pasta, queso, postre, coctel, pdo_es, pdo_it, pdo_sl,
                        mezcla, variet, siqev, caae;
    /**
     * These two strings sit after every int field in the parcel layout, so they must stay last in
     * both writeToParcel and the Parcel constructor.
     */
    private final String thumb, soloimagen;

    public int getPdo_es() {
        return pdo_es;
    }

    public int getPdo_it() {
        return pdo_it;
    }

    public int getPdo_sl() {
        return pdo_sl;
    }

    public int getMezcla() {
        return mezcla;
    }

    public int getVariet() {
        return variet;
    }

    public int getSiqev() {
        return siqev;
    }

    public int getCaae() {
        return caae;
    }

    public String getSoloimagen() {
        return soloimagen;
    }

    public String getThumb() {
        return thumb;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPoints() {
        return points;
    }

    public String getMouth() {
        return mouth;
    }

    public String getNose() {
        return nose;
    }

    public String getDesc() {
        return desc;
    }

    public String getCountry() {
        return country;
    }

    public String getProv() {
        return prov;
    }

    public String getDen_or() {
        return den_or;
    }

    public String getType() {
        return type;
    }

    public String getContainer() {
        return container;
    }

    public String getProd() {
        return prod;
    }

    public String getRecol() {
        return recol;
    }

    public String getImage() {
        return image;
    }

    public String getDistinction() {
        return distinction;
    }

    public String getAlmazara() {
        return almazara;
    }

    public String getAddress() {
        return address;
    }

    public String getMail() {
        return mail;
    }

    public String getTel() {
        return tel;
    }

    public String getWeb() {
        return web;
    }

    public int getAbsoluto() {
        return absoluto;
    }

    public int getPackaging() {
        return packaging;
    }

    public int getTop10() {
        return top10;
    }

    public int getTop100() {
        return top100;
    }

    public int getEcoprod() {
        return ecoprod;
    }

    public int getMonovarietal() {
        return monovarietal;
    }

    public int getCoupage() {
        return coupage;
    }

    public int getF_verde() {
        return f_verde;
    }

    public int getF_maduro() {
        return f_maduro;
    }

    public int getDelpais() {
        return delpais;
    }

    public int getTemprana() {
        return temprana;
    }

    public int getPaisaje() {
        return paisaje;
    }

    public int getEco() {
        return eco;
    }

    public int getBiodinamico() {
        return biodinamico;
    }

    public int getTradicional() {
        return tradicional;
    }

    public int getIntensiva() {
        return intensiva;
    }

    public int getSuperintensiva() {
        return superintensiva;
    }

    public int getIntegrada() {
        return integrada;
    }

    public int getOro() {
        return oro;
    }

    public int getPlata() {
        return plata;
    }

    public int getBronce() {
        return bronce;
    }

    public int getKosher() {
        return kosher;
    }

    public int getHalal() {
        return halal;
    }

    public int getOleoturismo() {
        return oleoturismo;
    }

    public int getP_blanco() {
        return p_blanco;
    }

    public int getP_azul() {
        return p_azul;
    }

    public int getCarnes() {
        return carnes;
    }

    public int getAves() {
        return aves;
    }

    public int getEnsaladas() {
        return ensaladas;
    }

    public int getVerduras() {
        return verduras;
    }

    public int getPan() {
        return pan;
    }

    public int getPasta() {
        return pasta;
    }

    public int getQueso() {
        return queso;
    }

    public int getPostre() {
        return postre;
    }

    public int getCoctel() {
        return coctel;
    }

    /**
     * Android finds the unparcelling factory by reflection on a public static field named CREATOR,
     * so renaming or hiding this field breaks reading an Aceite from an Intent or Bundle.
     */
    public static final Parcelable.Creator<Aceite> CREATOR = new Parcelable.Creator<Aceite>() {
        @Override
        public Aceite createFromParcel(Parcel in) {
            // Delegates to the private constructor, which consumes the parcel from its current
            // read position.
            return new Aceite(in);
        }

        @Override
        public Aceite[] newArray(int size) {
            // Returns an array of the requested length filled with nulls, which the framework uses
            // when unparcelling arrays of this type.
            return new Aceite[size];
        }
    };

    /**
     * Assigns each argument to the field of the same name, with no validation or copying; because
     * the parameters are positional and many share a type, swapping two adjacent strings or ints
     * still compiles and silently stores values in the wrong fields.
     */
    public Aceite(String id, String name, String subtitle, String points, String mouth, String nose, String desc,
                  String company, String country, String prov, String den_or, String type, String container, String prod,
                  String recol, String image, String distinction, String almazara, String address, String lat, String lng,
                  String mail, String tel, String web, int absoluto, int packaging, int top10, int top100, int ecoprod,
                  int monovarietal, int coupage, int f_verde, int f_maduro, int delpais, int temprana, int paisaje,
                  int eco, int biodinamico, int tradicional, int intensiva, int superintensiva, int integrada, int oro,
                  int plata, int bronce, int kosher, int halal, int oleoturismo, int p_blanco, int p_azul,
                  int carnes, int aves, int ensaladas, int verduras, int pan, int pasta, int queso,
                  int postre, int coctel, int pdo_es, int pdo_it, int pdo_sl, int mezcla, int variet,
                  int siqev, int caae, String thumb, String soloimagen) {
        this.id = id;
        this.name = name;
        this.subtitle = subtitle;
        this.points = points;
        this.mouth = mouth;
        this.nose = nose;
        this.desc = desc;

        this.company = company;
        this.country = country;
        this.prov = prov;
        this.den_or = den_or;
        this.type = type;
        this.container = container;
        this.prod = prod;
        this.recol = recol;
        this.image = image;
        this.distinction = distinction;
        this.almazara = almazara;

        this.address = address;
        this.lat = lat;
        this.lng = lng;
        this.mail = mail;
        this.tel = tel;
        this.web = web;

        this.absoluto = absoluto;
        this.packaging = packaging;
        this.top10 = top10;
        this.top100 = top100;
        this.ecoprod = ecoprod;
        this.monovarietal = monovarietal;
        this.coupage = coupage;
        this.f_verde = f_verde;
        this.f_maduro = f_maduro;

        this.delpais = delpais;
        this.temprana = temprana;
        this.paisaje = paisaje;
        this.eco = eco;
        this.biodinamico = biodinamico;
        this.tradicional = tradicional;
        this.intensiva = intensiva;
        this.superintensiva = superintensiva;
        this.integrada = integrada;

        this.oro = oro;
        this.plata = plata;
        this.bronce = bronce;

        this.kosher = kosher;
        this.halal = halal;
        this.oleoturismo = oleoturismo;

        this.p_blanco = p_blanco;
        this.p_azul = p_azul;
        this.carnes = carnes;
        this.aves = aves;
        this.ensaladas = ensaladas;
        this.verduras = verduras;
        this.pan = pan;
        this.pasta = pasta;
        this.queso = queso;
        this.postre = postre;
        this.coctel = coctel;

        this.pdo_es = pdo_es;
        this.pdo_it = pdo_it;
        this.pdo_sl = pdo_sl;
        this.mezcla = mezcla;
        this.variet = variet;
        this.siqev = siqev;
        this.caae = caae;

        this.thumb = thumb;
        this.soloimagen = soloimagen;
    }

    // Read order must match writeToParcel
    private Aceite(Parcel in) {
        // Parcel data has no field names or tags, only a stream of values, so each readString or
        // readInt takes whatever value comes next; reordering one line here or in writeToParcel
        // shifts every later value into the wrong field.
        id = in.readString();
        name = in.readString();
        subtitle = in.readString();
        points = in.readString();
        mouth = in.readString();
        nose = in.readString();
        desc = in.readString();

        company = in.readString();
        country = in.readString();
        prov = in.readString();
        den_or = in.readString();
        type = in.readString();
        container = in.readString();
        prod = in.readString();
        recol = in.readString();
        image = in.readString();
        distinction = in.readString();
        almazara = in.readString();

        address = in.readString();
        lat = in.readString();
        lng = in.readString();
        mail = in.readString();
        tel = in.readString();
        web = in.readString();

        // The int block starts right after the last string written by writeToParcel, namely web,
        // and must list the ints in the same order as the writes, from absoluto to caae.
        absoluto = in.readInt();
        packaging = in.readInt();
        top10 = in.readInt();
        top100 = in.readInt();
        ecoprod = in.readInt();
        monovarietal = in.readInt();
        coupage = in.readInt();
        f_verde = in.readInt();
        f_maduro = in.readInt();

        delpais = in.readInt();
        temprana = in.readInt();
        paisaje = in.readInt();
        eco = in.readInt();
        biodinamico = in.readInt();
        tradicional = in.readInt();
        intensiva = in.readInt();
        superintensiva = in.readInt();
        integrada = in.readInt();

        oro = in.readInt();
        plata = in.readInt();
        bronce = in.readInt();

        kosher = in.readInt();
        halal = in.readInt();
        oleoturismo = in.readInt();

        p_blanco = in.readInt();
        p_azul = in.readInt();
        carnes = in.readInt();
        aves = in.readInt();
        ensaladas = in.readInt();
        verduras = in.readInt();
        pan = in.readInt();
        pasta = in.readInt();
        queso = in.readInt();
        postre = in.readInt();
        coctel = in.readInt();

        pdo_es = in.readInt();
        pdo_it = in.readInt();
        pdo_sl = in.readInt();
        mezcla = in.readInt();
        variet = in.readInt();
        siqev = in.readInt();
        caae = in.readInt();

        // Read last because writeToParcel writes thumb and soloimagen after caae; moving them into
        // the first string block would need the same move in both methods.
        thumb = in.readString();
        soloimagen = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened form holds no file descriptors, which is true here
        // since only strings and ints are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes are mirrored one for one by the private Parcel constructor, so a new field must
        // be written and read at the same position in both places, for example appended after
        // soloimagen in each.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(subtitle);
        dest.writeString(points);
        dest.writeString(mouth);
        dest.writeString(nose);
        dest.writeString(desc);

        dest.writeString(company);
        dest.writeString(country);
        dest.writeString(prov);
        dest.writeString(den_or);
        dest.writeString(type);
        dest.writeString(container);
        dest.writeString(prod);
        dest.writeString(recol);
        dest.writeString(image);
        dest.writeString(distinction);
        dest.writeString(almazara);

        dest.writeString(address);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeString(mail);
        dest.writeString(tel);
        dest.writeString(web);

        // Each int is written as a fixed four-byte value, and readInt on the other side must meet
        // them in this exact order.
        dest.writeInt(absoluto);
        dest.writeInt(packaging);
        dest.writeInt(top10);
        dest.writeInt(top100);
        dest.writeInt(ecoprod);
        dest.writeInt(monovarietal);
        dest.writeInt(coupage);
        dest.writeInt(f_verde);
        dest.writeInt(f_maduro);

        dest.writeInt(delpais);
        dest.writeInt(temprana);
        dest.writeInt(paisaje);
        dest.writeInt(eco);
        dest.writeInt(biodinamico);
        dest.writeInt(tradicional);
        dest.writeInt(intensiva);
        dest.writeInt(superintensiva);
        dest.writeInt(integrada);

        dest.writeInt(oro);
        dest.writeInt(plata);
        dest.writeInt(bronce);

        dest.writeInt(kosher);
        dest.writeInt(halal);
        dest.writeInt(oleoturismo);

        dest.writeInt(p_blanco);
        dest.writeInt(p_azul);
        dest.writeInt(carnes);
        dest.writeInt(aves);
        dest.writeInt(ensaladas);
        dest.writeInt(verduras);
        dest.writeInt(pan);
        dest.writeInt(pasta);
        dest.writeInt(queso);
        dest.writeInt(postre);
        dest.writeInt(coctel);
        // The pdo_es through caae values continue the same int block without a break; they are
        // still read before thumb and soloimagen.
        dest.writeInt(pdo_es);
        dest.writeInt(pdo_it);
        dest.writeInt(pdo_sl);
        dest.writeInt(mezcla);
        dest.writeInt(variet);
        dest.writeInt(siqev);
        dest.writeInt(caae);

        // These two strings close the parcel; anything written after them must also be read after
        // soloimagen.
        dest.writeString(thumb);
        dest.writeString(soloimagen);
    }

    /**
     * Orders entries ascending by top10. For example, top10 values 3 and 7 give 3 minus 7, which
     * is -4, so the entry with 3 sorts first, and equal values return 0.
     */
    public static Comparator<Aceite> ordenaTop10 = new Comparator<Aceite>() {
        @Override
        public int compare(Aceite o1, Aceite o2) {
            // The subtraction keeps the correct sign only while the difference fits in an int,
            // which holds whenever both values lie between -2^30 and 2^30.
            return o1.getTop10() - o2.getTop10();
        }
    };

    public static Comparator<Aceite> ordenaPackaging = new Comparator<Aceite>() {
        @Override
        public int compare(Aceite o1, Aceite o2) {
            // Ascending by packaging: an entry with packaging 1 sorts before one with 5, because 1
            // minus 5 is -4. The same int-range condition as the top10 comparator applies.
            return o1.getPackaging() - o2.getPackaging();
        }
    };

    public static Comparator<Aceite> ordenaVariedad = new Comparator<Aceite>() {
        @Override
        public int compare(Aceite o1, Aceite o2) {
            // String.compareTo orders by UTF-16 code units, so it is case-sensitive and "Z" sorts
            // before "a". A null type on o1 throws NullPointerException, and a null type on o2
            // also fails inside compareTo.
            return o1.getType().compareTo(o2.getType());
        }
    };

    public static Comparator<Aceite> ordenaPais = new Comparator<Aceite>() {
        @Override
        public int compare(Aceite o1, Aceite o2) {
            // Ascending by delpais, so an entry with value 0 sorts ahead of one with value 1. Ties
            // return 0, so their relative order is left to the sorting routine.
            return o1.getDelpais() - o2.getDelpais();
        }
    };

    public static Comparator<Aceite> ordenaTop3 = new Comparator<Aceite>() {
        @Override
        public int compare(Aceite o1, Aceite o2) {
            // The ordering comes from ecoprod, not from any top-ranking field: ecoprod values 2
            // and 0 give 2, so the entry with 0 sorts first.
            return o1.getEcoprod() - o2.getEcoprod();
        }
    };
}
