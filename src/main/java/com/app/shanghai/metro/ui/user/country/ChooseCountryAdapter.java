package com.app.shanghai.metro.ui.user.country;

import android.widget.SectionIndexer;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.CountryRsp;
import com.app.shanghai.metro.ui.ridingrecord.BaseHeaderAdapter;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Binds a flat list of PinnedHeaderCountryEntity rows, where type 1 is a letter header and type 2
 * is a country with its code. It also lets the side bar find rows by letter. Country names and
 * first letters are read from the English fields when the current language is "en" and from the
 * other fields otherwise, so lookups match what is on screen.
 */
public class ChooseCountryAdapter extends BaseHeaderAdapter implements SectionIndexer {
    public ChooseCountryAdapter(List data) {
        super(data);
    }

    @Override
    protected void initItemTypes() {

        // These type numbers must match the itemType values the presenter gives each entity.
        addItemType(1, R.layout.header_country_item);
        addItemType(2, R.layout.country_code_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindEntry(helper, (PinnedHeaderCountryEntity) item);
    }

    protected void bindEntry(BaseViewHolder helper, PinnedHeaderCountryEntity<CountryRsp> item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_header, item.getPinnedHeaderName());
                break;
            case 2:
                if (AppLanguageUtils.getCurrentLanguage().equals("en")) {
                    // A code of 86 is shown as "+86".
                    helper.setText(R.id.tv_country, item.getData().countryEn)
                            .setText(R.id.tv_code, "+" + item.getData().code);
                } else {
                    helper.setText(R.id.tv_country, item.getData().country)
                            .setText(R.id.tv_code, "+" + item.getData().code);
                }
                break;
        }
    }

    @Override
    public Object[] getSections() {
        // Returns no section labels; lookups go through the two position methods instead.
        return new Object[0];
    }

    /**
     * Returns the first row whose uppercased first character equals section, or -1; e.g. 'B' maps
     * to the B header, since headers precede their rows.
     */
    @Override
    public int getPositionForSection(int section) {
        int result = -1;
        for (int j = 0; j < getItemCount(); j++) {
            String first= ((PinnedHeaderCountryEntity<CountryRsp>)mData.get(j)).getItemType()== 1
                    ?((PinnedHeaderCountryEntity<CountryRsp>)mData.get(j)).getPinnedHeaderName()
                    :(AppLanguageUtils.getCurrentLanguage().equals("en")?((PinnedHeaderCountryEntity<CountryRsp>)mData.get(j)).getData().enFirstLetter:((PinnedHeaderCountryEntity<CountryRsp>)mData.get(j)).getData().zhFristLetter);

            // Each header name and first letter must be non-empty, or charAt(0) throws.
            char firstChar = first.toUpperCase().charAt(0);
            if (firstChar == section) {
                result = j;
                break;
            }
        }
        return result;    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the raw first char of the header name or of the language's first-letter field,
        // without the uppercasing that getPositionForSection applies.
        return ((PinnedHeaderCountryEntity<CountryRsp>)mData.get(position)).getItemType()==1?((PinnedHeaderCountryEntity<CountryRsp>)mData.get(position)).getPinnedHeaderName().charAt(0):
                (AppLanguageUtils.getCurrentLanguage().equals("en")?((PinnedHeaderCountryEntity<CountryRsp>)mData.get(position)).getData().enFirstLetter.charAt(0):((PinnedHeaderCountryEntity<CountryRsp>)mData.get(position)).getData().zhFristLetter.charAt(0));
    }
}
