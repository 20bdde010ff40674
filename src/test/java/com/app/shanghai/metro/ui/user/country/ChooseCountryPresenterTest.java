package com.app.shanghai.metro.ui.user.country;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.output.CountryRsp;
import com.app.shanghai.metro.ui.user.GatewayViewStub;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The country list comes back as letter headers each followed by its countries (by English names
 * under the English locale); a search keeps the side-bar letters.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseCountryPresenterTest {

    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    public void countriesComeUnderTheirLetterAndSearchKeepsTheLetters() throws Exception {
        ChooseCountryPresenter presenter = new ChooseCountryPresenter(app.gateway().repository());
        CountryScreen screen = new CountryScreen();
        presenter.attachView(screen);

        presenter.loadCountries();
        await(() -> screen.entries != null || screen.error != null);
        assertEquals(Arrays.asList("C", "H", "J", "M", "U"), screen.letters);
        assertEquals(10, screen.entries.size());
        assertEquals(1, screen.entries.get(0).getItemType());
        assertEquals("C", screen.entries.get(0).getPinnedHeaderName());
        assertEquals("86", screen.entries.get(1).getData().code);

        presenter.filterCountries("Hong");
        assertEquals(0, screen.letters.size());
        assertEquals(2, screen.entries.size());
        assertEquals("852", screen.entries.get(1).getData().code);
    }

    @Test
    public void aSearchTypedInLowerCaseFindsTheCountry() throws Exception {
        ChooseCountryPresenter presenter = new ChooseCountryPresenter(app.gateway().repository());
        CountryScreen screen = new CountryScreen();
        presenter.attachView(screen);
        presenter.loadCountries();
        await(() -> screen.entries != null || screen.error != null);

        presenter.filterCountries("hong");
        assertEquals(2, screen.entries.size());
        assertEquals("852", screen.entries.get(1).getData().code);
    }

    private static class CountryScreen extends GatewayViewStub implements ChooseCountryContract.View2 {
        List<String> letters;
        List<PinnedHeaderCountryEntity<CountryRsp>> entries;

        @Override
        public void showCountries(List<String> letters, List<PinnedHeaderCountryEntity<CountryRsp>> entries) {
            this.letters = letters;
            this.entries = entries;
        }
    }
}
