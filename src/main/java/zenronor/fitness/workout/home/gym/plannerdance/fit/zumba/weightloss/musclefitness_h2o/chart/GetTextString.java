/*
 * Supplies localized chart labels and month names without Android resources. Each static method
 * reads the current language code from UserPrefs on every call and compares it with a fixed set of
 * string codes ("3", "4", "6", "8", "9", "11", "12", "13", "14", "15"). A match returns a
 * hard-coded literal, and any other value returns the English text. Nothing is cached, so a
 * language change in UserPrefs shows on the next call, and a null or unlisted code such as "7"
 * gets the English fallback. Adding a language means adding the same code branch to every method,
 * or that method will silently show English for it.
 */
package zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.chart;

import app.prefs.UserPrefs;

/**
 * Holds no state; every member is a static lookup keyed by the stored language code.
 */
public class GetTextString {

    /**
     * Allocates a new twelve-element array on each call, in calendar order starting at index 0, so
     * a caller can change or keep it without affecting later calls. Codes "3" and "4" return
     * identical arrays. Entry lengths vary by language, as in "Juin" and "Août" under code "9", so
     * chart axes must allow for labels wider than three letters.
     */
    public static String[] getMonthName(){
        String language = UserPrefs.getInstance().getLanguage();
        // With the literal first, equals handles a null code: "3".equals(null) is false, so null
        // fails every test and reaches the English array.
        if("3".equals(language)) {
            return new String[]{"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};
        }
        else if("6".equals(language)) {
            return new String[]{"Jan", "Feb", "Mar", "Abr", "May", "Jun", "Jul", "Ago", "Sep", "Oct", "Nov", "Dec"};
        }
        else if("8".equals(language)) {
            return new String[]{"Jan", "Feb", "Mär", "Apr", "Mai", "Jun", "Jul", "Aug", "Sep", "Okt", "Nov", "Dez"};
        }
        else if("9".equals(language)) {
            return new String[]{"Jan", "Fév", "Mar", "Avr", "Mai", "Juin", "Juil", "Août", "Sep", "Oct", "Nov", "Déc"};
        }
        else if("12".equals(language)) { // Brazilian Portuguese
            return new String[]{"Jan", "Fev", "Mar", "Abr", "Maio", "Junho", "Jul", "Ago", "Set", "Out", "Nov", "Dez"};
        }
        else if("4".equals(language)) {
            return new String[]{"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};
        }
        else if("11".equals(language)) { // italian
            return new String[]{"Gen", "Feb", "Mar", "Apr", "Mag", "Giu", "Lug", "Ago", "Set", "Ott", "Nov", "Dic"};
        }
        else if("13".equals(language)) {
            return new String[]{"Jan", "Feb", "Mar", "Apr", "Mei", "Jun", "Jul", "Agu", "Sep", "Okt", "Nov", "Des"};
        }
        else if("14".equals(language)) {
            return new String[]{"Oca", "Şub", "Mar", "Nis", "May", "Haz", "Tem", "Ağu", "Eyl", "Eki", "Kas", "Ara"};
        }
        else if("15".equals(language)) {
            return new String[]{"يناير", "فبراير", "مارس", "أبريل", "مايو", "يونيو", "يوليو", "أغسطس", "سبتمبر", "أكتوبر", "نوفمبر", "ديسمبر"};
        }
        else {    //Must This Come at the Last!!!!
            // This else matches anything not tested above, including null, so any new language has
            // to be added as another else-if before it.
            return new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        }
    }

    /**
     * Checks run in a different order from getMonthName, but each test is an exact match, so at
     * most one can succeed and order never changes the result. Code "13" and the English fallback
     * return the same literal "Target".
     */
    public static String target(){
        String language = UserPrefs.getInstance().getLanguage();

        if("3".equals(language)) {
            return "目標";
        }else if("6".equals(language)) { // spanish
            return "Objetivo";
        }else if("8".equals(language)) { // German
            return "StartZiel";
        }else if("9".equals(language)) { // French
            return "Cible";
        } else if("11".equals(language)) { // italian
            return "Obiettivo";
        }else if("12".equals(language)) { // Brazilian Portuguese
            return "Alvo";
        }else if("14".equals(language)) { // Turkey
            return "Hedef";
        }else if("4".equals(language)) { // japan
            return "ターゲット";
        }else if("15".equals(language)) { // Arabic
            return "هدف";
        }else if("13".equals(language)) { // Indonesia
            return "Target";
        }else {// English.
            return "Target";
        }
    }

    /**
     * Codes "6", "11" and "12" all return "Peso"; the other codes map to their own literals, with
     * English as the fallback.
     */
    public static String weight(){
        String language = UserPrefs.getInstance().getLanguage();

        if("3".equals(language)) {
            return "體重";
        }else if("6".equals(language)) { // spanish
            return "Peso";
        }else if("8".equals(language)) { // German
            return "Gewicht";
        }else if("9".equals(language)) { // French
            return "Poids";
        } else if("11".equals(language)) { // italian
            return "Peso";
        }else if("12".equals(language)) { // Brazilian Portuguese
            return "Peso";
        }else if("14".equals(language)) { // Turkey
            return "Ağırlık";
        }else if("4".equals(language)) { // japan
            return "体重";
        }else if("15".equals(language)) { // Arabic
            return "وزن";
        }else if("13".equals(language)) { // Indonesia
            return "Berat";
        }else {// English.
            return "Weight";
        }
    }
    /**
     * For every code it returns a literal different from weight(), so the two can label separate
     * elements side by side without clashing.
     */
    public static String yourWeight(){
        String language = UserPrefs.getInstance().getLanguage();

        if("3".equals(language)) {
            return "你的體重";
        }else if("6".equals(language)) { // spanish
            return "Su Peso";
        }else if("8".equals(language)) { // German
            return "Ihr Gewicht";
        }else if("9".equals(language)) { // French
            return "Votre Poids";
        } else if("11".equals(language)) { // italian
            return "Il Tuo Peso";
        }else if("12".equals(language)) { // Brazilian Portuguese
            return "Seu Peso";
        }else if("14".equals(language)) { // Turkey
            return "Senin Kilon";
        }else if("4".equals(language)) { // japan
            return "あなたの体重";
        }else if("15".equals(language)) { // Arabic
            return "وزنك الحالي";
        }else if("13".equals(language)) { // Indonesia
            return "Berat Badanmu";
        }else {// English.
            return "Your Weight";
        }
    }

    /**
     * The number 7 is written into each of the eleven literals (ten codes plus the fallback), so a
     * different window length means editing every one of them and adding a new method.
     */
    public static String last7Days(){
        String language = UserPrefs.getInstance().getLanguage();

        if("3".equals(language)) {
            return "最近7天";
        }else if("6".equals(language)) { // spanish
            return "Últimos 7 días";
        }else if("8".equals(language)) { // German
            return "Letzte 7 Tage";
        }else if("9".equals(language)) { // French
            return "Derniers 7 jours";
        } else if("11".equals(language)) { // italian
            return "Ultimi 7 Giorni";
        }else if("12".equals(language)) { // Brazilian Portuguese
            return "Últimos 7 dias";
        }else if("14".equals(language)) { // Turkey
            return "Son 7 Gün";
        }else if("4".equals(language)) { // japan
            return "過去7日間";
        }else if("15".equals(language)) { // Arabic
            return "آخر 7 أيام";
        }else if("13".equals(language)) { // Indonesia
            return "7 Hari Terakhir";
        }else {// English.
            return "Last 7 days";
        }
    }

    /**
     * Code "8" and the English fallback both return "Start".
     */
    public static String start(){
        String language = UserPrefs.getInstance().getLanguage();

        if("3".equals(language)) {
            return "初始";
        }else if("6".equals(language)) { // spanish
            return "Comenzar";
        }else if("8".equals(language)) { // German
            return "Start";
        }else if("9".equals(language)) { // French
            return "Début";
        } else if("11".equals(language)) { // italian
            return "Inizio";
        }else if("12".equals(language)) { // Brazilian Portuguese
            return "Começar";
        }else if("14".equals(language)) { // Turkey
            return "Başlangıç";
        }else if("4".equals(language)) { // japan
            return "スタート";
        }else if("15".equals(language)) { // Arabic
            return "ابدأ";
        }else if("13".equals(language)) { // Indonesia
            return "Awal";
        }else {// English.
            return "Start";
        }
    }

    /**
     * Under code "14" it returns "Tarih", the same literal date() returns for that code, so the
     * two labels read alike in that language.
     */
    public static String history(){
        String language = UserPrefs.getInstance().getLanguage();

        if("3".equals(language)) {
            return "歷史";
        }else if("6".equals(language)) { // spanish
            return "Historia";
        }else if("8".equals(language)) { // German
            return "Geschichte";
        }else if("9".equals(language)) { // French
            return "Histoire";
        } else if("11".equals(language)) { // italian
            return "Storia";
        }else if("12".equals(language)) { // Brazilian Portuguese
            return "História";
        }else if("14".equals(language)) { // Turkey
            return "Tarih";
        }else if("4".equals(language)) { // japan
            return "歴史";
        }else if("15".equals(language)) { // Arabic
            return "السجل";
        }else if("13".equals(language)) { // Indonesia
            return "Sejarah";
        }else {// English.
            return "History";
        }
    }

    /**
     * Codes "6" and "12" share "Editar", and code "13" and the fallback share "Edit".
     */
    public static String edit(){
        String language = UserPrefs.getInstance().getLanguage();

        if("3".equals(language)) {
            return "編輯";
        }else if("6".equals(language)) { // spanish
            return "Editar";
        }else if("8".equals(language)) { // German
            return "Bearbeiten";
        }else if("9".equals(language)) { // French
            return "Éditer";
        } else if("11".equals(language)) { // italian
            return "Modifica";
        }else if("12".equals(language)) { // Brazilian Portuguese
            return "Editar";
        }else if("14".equals(language)) { // Turkey
            return "Düzenle";
        }else if("4".equals(language)) { // japan
            return "編集";
        }else if("15".equals(language)) { // Arabic
            return "تحرير";
        }else if("13".equals(language)) { // Indonesia
            return "Edit";
        }else {// English.
            return "Edit";
        }
    }

    /**
     * Each of the ten codes maps to its own literal, with "Done" as the fallback for anything
     * else.
     */
    public static String done(){
        String language = UserPrefs.getInstance().getLanguage();

        if("3".equals(language)) {
            return "完成";
        }else if("6".equals(language)) { // spanish
            return "Hecho";
        }else if("8".equals(language)) { // German
            return "Fertig";
        }else if("9".equals(language)) { // French
            return "Fait";
        } else if("11".equals(language)) { // italian
            return "Fatto";
        }else if("12".equals(language)) { // Brazilian Portuguese
            return "Feito";
        }else if("14".equals(language)) { // Turkey
            return "Tamamlandı";
        }else if("4".equals(language)) { // japan
            return "完了";
        }else if("15".equals(language)) { // Arabic
            return "تم";
        }else if("13".equals(language)) { // Indonesia
            return "Selesai";
        }else {// English.
            return "Done";
        }
    }

    /**
     * Codes "6" and "12" both return "Cancelar".
     */
    public static String cancel(){
        String language = UserPrefs.getInstance().getLanguage();

        if("3".equals(language)) {
            return "取消";
        }else if("6".equals(language)) { // spanish
            return "Cancelar";
        }else if("8".equals(language)) { // German
            return "Stornieren";
        }else if("9".equals(language)) { // French
            return "Annuler";
        } else if("11".equals(language)) { // italian
            return "Annulla";
        }else if("12".equals(language)) { // Brazilian Portuguese
            return "Cancelar";
        }else if("14".equals(language)) { // Turkey
            return "İptal Et";
        }else if("4".equals(language)) { // japan
            return "キャンセル";
        }else if("15".equals(language)) { // Arabic
            return "إلغاء";
        }else if("13".equals(language)) { // Indonesia
            return "Batalkan";
        }else {// English.
            return "Cancel";
        }
    }
    /**
     * Five of the eleven branches (codes "3", "8", "4", "15" and the fallback) return "BMI", and
     * four (codes "6", "9", "11", "12") return "IMC".
     */
    public static String bmi(){
        String language = UserPrefs.getInstance().getLanguage();

        if("3".equals(language)) {
            return "BMI";
        }else if("6".equals(language)) { // spanish
            return "IMC";
        }else if("8".equals(language)) { // German
            return "BMI";
        }else if("9".equals(language)) { // French
            return "IMC";
        } else if("11".equals(language)) { // italian
            return "IMC";
        }else if("12".equals(language)) { // Brazilian Portuguese
            return "IMC";
        }else if("14".equals(language)) { // Turkey
            return "BKİ";
        }else if("4".equals(language)) { // japan
            return "BMI";
        }else if("15".equals(language)) { // Arabic
            return "BMI";
        }else if("13".equals(language)) { // Indonesia
            return "IMT";
        }else {// English.
            return "BMI";
        }
    }
    /**
     * For code "9" it returns "Enregistrer" and for code "14" it returns "Kaydet", the same
     * literals record() returns for those codes.
     */
    public static String save(){
        String language = UserPrefs.getInstance().getLanguage();

        if("3".equals(language)) {
            return "儲存";
        }else if("6".equals(language)) { // spanish
            return "Guardar";
        }else if("8".equals(language)) { // German
            return "Speichern";
        }else if("9".equals(language)) { // French
            return "Enregistrer";
        } else if("11".equals(language)) { // italian
            return "Salva";
        }else if("12".equals(language)) { // Brazilian Portuguese
            return "Salvar";
        }else if("14".equals(language)) { // Turkey
            return "Kaydet";
        }else if("4".equals(language)) { // japan
            return "保存";
        }else if("15".equals(language)) { // Arabic
            return "حفظ";
        }else if("13".equals(language)) { // Indonesia
            return "Simpan";
        }else {// English.
            return "Save";
        }
    }
    /**
     * Shares "Enregistrer" for code "9" and "Kaydet" for code "14" with save(), so a screen
     * showing both actions shows matching text under those codes.
     */
    public static String record(){
        String language = UserPrefs.getInstance().getLanguage();

        if("3".equals(language)) {
            return "記錄";
        }else if("6".equals(language)) { // spanish
            return "Grabar";
        }else if("8".equals(language)) { // German
            return "Aufnehmen";
        }else if("9".equals(language)) { // French
            return "Enregistrer";
        } else if("11".equals(language)) { // italian
            return "Registra";
        }else if("12".equals(language)) { // Brazilian Portuguese
            return "Gravar";
        }else if("14".equals(language)) { // Turkey
            return "Kaydet";
        }else if("4".equals(language)) { // japan
            return "記録";
        }else if("15".equals(language)) { // Arabic
            return "سجّل";
        }else if("13".equals(language)) { // Indonesia
            return "Rekam";
        }else {// English.
            return "Record";
        }
    }
    /**
     * Code "9" and the fallback both return "Date", codes "11" and "12" share "Data", and code
     * "14" matches history() as noted there.
     */
    public static String date(){
        String language = UserPrefs.getInstance().getLanguage();

        if("3".equals(language)) {
            return "日期";
        }else if("6".equals(language)) { // spanish
            return "Fecha";
        }else if("8".equals(language)) { // German
            return "Datum";
        }else if("9".equals(language)) { // French
            return "Date";
        } else if("11".equals(language)) { // italian
            return "Data";
        }else if("12".equals(language)) { // Brazilian Portuguese
            return "Data";
        }else if("14".equals(language)) { // Turkey
            return "Tarih";
        }else if("4".equals(language)) { // japan
            return "日付";
        }else if("15".equals(language)) { // Arabic
            return "التاريخ";
        }else if("13".equals(language)) { // Indonesia
            return "Tanggal";
        }else {// English.
            return "Date";
        }
    }
}
