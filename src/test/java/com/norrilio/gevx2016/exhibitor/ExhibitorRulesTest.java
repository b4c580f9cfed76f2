/*
 * Checks, without Android, the rules that split companies: exhibitors and sponsors by company
 * type, exhibitor categories out of all categories, companies by a chosen category, and the
 * organizer that keeps one category. It also covers the sponsor sort order and company equality
 * after a JSON round trip. COMPANIES and CATEGORIES are shared fixtures read by Gson, and tests
 * pick entries from them by index.
 */
package com.norrilio.gevx2016.exhibitor;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrilio.gevx2016.fragment.exhibitor.model.ExhibitorsContent;
import com.norrilio.gevx2016.fragment.sponsor.SponsorRecyclerViewAdapter;
import com.norrilio.gevx2016.helper.model.ListingConfig;
import com.norrilio.gevx2016.fragment.exhibitor.util.ExhibitorContentOrganizer;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.CompanyCategory;
import com.norrilio.gevx2016.model.helper.ExhibitorHelper;
import com.norrilio.gevx2016.model.helper.SponsorHelper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The rules that split the event's companies into exhibitors and sponsors and into categories. */
public class ExhibitorRulesTest {
    /**
     * Alpha has both types, Beta's type is upper case, Gamma is only a sponsor, and Delta is an
     * exhibitor with an empty category list.
     */
    private static final List<Company> COMPANIES = new Gson().fromJson("["
            + "{id:'a',companyName:'Alpha',companyTypes:['exhibitor','sponsor'],categories:['tech','gold']},"
            + "{id:'b',companyName:'Beta',companyTypes:['EXHIBITOR'],categories:['venues']},"
            + "{id:'c',companyName:'Gamma',companyTypes:['sponsor'],categories:['gold']},"
            + "{id:'d',companyName:'Delta',companyTypes:['exhibitor'],categories:[]}]",
            new TypeToken<List<Company>>() { }.getType());
    /**
     * Venues has a capitalised type and the last entry repeats the id tech, covering case and
     * duplicates; by index, 0 is tech, 1 gold, 2 venues.
     */
    private static final List<CompanyCategory> CATEGORIES = new Gson().fromJson("["
            + "{id:'tech',name:'Tech',type:'exhibitor'},{id:'gold',name:'Gold',type:'sponsor'},"
            + "{id:'venues',name:'Venues',type:'Exhibitor'},{id:'tech',name:'Tech again',type:'exhibitor'}]",
            new TypeToken<List<CompanyCategory>>() { }.getType());

    @Test
    public void companiesSplitIntoExhibitorsAndSponsorsByTypeIgnoringCase() {
        // Types match ignoring case, so Beta counts; Alpha lands in both lists, and order follows
        // the input.
        assertEquals("[Alpha, Beta, Delta]", names(ExhibitorHelper.extractExhibitors(COMPANIES)));
        assertEquals("[Alpha, Gamma]", names(SponsorHelper.extractSponsors(COMPANIES)));
    }

    @Test
    public void exhibitorCategoriesDropSponsorCategoriesAndRepeats() {
        // Gold is dropped as a sponsor category, Venues is kept despite its capital, and the
        // second tech is dropped, so the first name, Tech, remains.
        List<CompanyCategory> categories = ExhibitorHelper.extractExhibitorCategories(CATEGORIES);
        assertEquals(2, categories.size());
        assertEquals("Tech", categories.get(0).getName());
        assertEquals("Venues", categories.get(1).getName());
    }

    @Test
    public void aCategoryListsItsExhibitorsAndAllListsEveryExhibitorOnce() {
        // Filtering uses each company's category ids: tech gives only Alpha, venues only Beta, and
        // the id ALL gives every exhibitor, Delta included though it has no category.
        assertEquals("[Alpha]", names(ExhibitorHelper.extractExhibitors(COMPANIES, CATEGORIES.get(0))));
        assertEquals("[Beta]", names(ExhibitorHelper.extractExhibitors(COMPANIES, CATEGORIES.get(2))));
        CompanyCategory all = new CompanyCategory();
        all.setId("ALL");
        assertEquals("[Alpha, Beta, Delta]", names(ExhibitorHelper.extractExhibitors(COMPANIES, all)));
    }

    @Test
    public void anExhibitorWithNoCategoryListIsListedUnderAllOnly() {
        List<Company> companies = new Gson().fromJson("[{id:'e',companyName:'Epsilon',companyTypes:['exhibitor'],categories:null}]",
                new TypeToken<List<Company>>() { }.getType());
        // A null category list matches no real category but does not keep the company out of ALL.
        assertEquals("[]", names(ExhibitorHelper.extractExhibitors(companies, CATEGORIES.get(0))));
        CompanyCategory all = new CompanyCategory();
        all.setId("ALL");
        assertEquals("[Epsilon]", names(ExhibitorHelper.extractExhibitors(companies, all)));
    }

    @Test
    public void organizerKeepsTheChosenCategoryAndItsCompanies() {
        ExhibitorsContent content = new ExhibitorsContent();
        content.setCompanies(COMPANIES);
        content.setCompanyCategories(CATEGORIES);
        // Index 1 picks gold; both of its companies are kept, Gamma included though it is only a
        // sponsor, and the category list shrinks to that single category.
        ExhibitorsContent gold = ExhibitorContentOrganizer.arrange(content, 1);
        assertEquals("[Alpha, Gamma]", names(gold.getCompanies()));
        assertEquals(1, gold.getCompanyCategories().size());
        assertEquals("Gold", gold.getCompanyCategories().get(0).getName());
    }

    @Test
    public void sponsorsSortByCategoryOrderThenNameAndThoseWithoutACategoryLast() {
        List<Company> sponsors = new Gson().fromJson("["
                + "{id:'s1',companyName:'Beta',categories:['gold']},{id:'s2',companyName:'Zeta',categories:['none']},"
                + "{id:'s3',companyName:'Delta',categories:['silver']},{id:'s4',companyName:'Alpha',categories:['gold']}]",
                new TypeToken<List<Company>>() { }.getType());
        // Order comes from each category's order field, not its list position: gold (1) before
        // silver (2), names ascending within a category, and Zeta, whose category none is not
        // supplied, last. sort reorders the very list given to the adapter, which is why sponsors
        // itself is checked.
        SponsorRecyclerViewAdapter adapter = new SponsorRecyclerViewAdapter(sponsors, null, new ListingConfig());
        adapter.updateCompanyCategories(new Gson().<List<CompanyCategory>>fromJson(
                "[{id:'silver',name:'Silver',order:2},{id:'gold',name:'Gold',order:1}]",
                new TypeToken<List<CompanyCategory>>() { }.getType()));
        adapter.sort();
        assertEquals("[Alpha, Beta, Delta, Zeta]", names(sponsors));
    }

    @Test
    public void aCompanyParsedBackFromItsJsonIsFoundInTheList() {
        // toString must produce JSON that Gson reads back, and equals must hold between copy and
        // original for indexOf to find it at 2.
        Company copy = new Gson().fromJson(COMPANIES.get(2).toString(), Company.class);
        assertEquals(2, COMPANIES.indexOf(copy));
    }

    private static String names(List<Company> companies) {
        List<String> names = new ArrayList<>();
        for (Company company : companies) {
            names.add(company.getCompanyName());
        }
        return names.toString();
    }
}
